/*
 * Carries action, TID, PID, state, update time, EMR template ID and department ID Strings. It also
 * holds three lists: ACOMEMRItem entries, ATreatmentItem entries, and AExamineItem entries kept as
 * blood-sugar data.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ACOMEMRItem;
import cn.taldabex.common.AExamineItem;
import cn.taldabex.common.ATreatmentItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ACOMEMRRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public int							m_nSeq;
    public String						m_strAction;
    public String						m_strTID;
    public String						m_strPID;
    public String						m_strState;
    public String						m_strUpdateTime;
    public String						m_strEMRTemplateID;
    public String						m_strDepartmentID;			// 科室ID
    public ArrayList<ACOMEMRItem>			m_listItems;
    public ArrayList<ATreatmentItem>		m_listTreatmentItems;
    public ArrayList<AExamineItem>			m_listBloodSugar;

    public ACOMEMRRequest() {
        m_nSeq       = -1;
        m_strAction = "";
        m_strTID 	= "";
        m_strPID 	= "";
        m_strState			= "";
        m_strUpdateTime 	= "";
        m_strEMRTemplateID 	= "";
        m_strDepartmentID 	= "";
        // All three lists are created empty here, so a request with no items holds empty lists
        // rather than null ones and can be appended to at once.
        m_listItems = new ArrayList<>();
        m_listTreatmentItems = new ArrayList<>();
        m_listBloodSugar = new ArrayList<>();
    }
}
