/*
 * Holds action, TID, PID, state and update time Strings with four lists: EMR items, template
 * items, treatment items and blood-sugar examine items. Unlike ACOMEMRRequest, it has no template
 * ID or department ID field.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ACOMEMRItem;
import cn.taldabex.common.ACOMEMRTemplateItem;
import cn.taldabex.common.AExamineItem;
import cn.taldabex.common.ATreatmentItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ACOMEMRResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The constructor never sets this field, so it keeps Java's default of 0 instead of the -1
     * that m_nSeq gets.
     */
    public int									m_nResponseCode;
    public int									m_nSeq;
    public String								m_strAction;
    public String								m_strTID;
    public String								m_strPID;
    public String								m_strState;
    public String								m_strUpdateTime;
    public ArrayList<ACOMEMRItem>				m_listEMRItems;
    public ArrayList<ACOMEMRTemplateItem>		m_listTemplateItems;
    public ArrayList<ATreatmentItem>			m_listTreatmentItems;
    public ArrayList<AExamineItem>				m_listBloodSugar;

    public ACOMEMRResponse() {
        m_nSeq       		= -1;
        m_strAction 		= "";
        m_strTID 			= "";
        m_strPID 			= "";
        m_strState 			= "";
        m_strUpdateTime 	= "";
        m_listEMRItems      	= new ArrayList<>();
        m_listTemplateItems 	= new ArrayList<>();
        m_listTreatmentItems 	= new ArrayList<>();
        m_listBloodSugar 	= new ArrayList<>();
    }
}
