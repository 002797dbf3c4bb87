/*
 * Response that repeats the version, PID and the five m_strCommond to m_strFrom strings of
 * AGetThoracodyniaRequest. It adds a response code, one AThoracodyniaMedicalHistory and a list of
 * AJSONTemplate.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AJSONTemplate;
import cn.taldabex.common.AThoracodyniaMedicalHistory;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetThoracodyniaResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public String m_strVersion = "";
    public String m_strPID = "";

    public String m_strCommond = "";
    public String m_strHospitalAccount = "";
    public String m_strType = "";
    public String m_strTemplateId = "";
    public String m_strFrom = "";

    /**
     * Created eagerly, so the field is non-null unless a caller reassigns it.
     */
    public AThoracodyniaMedicalHistory m_pThoracodyniaInfo = new AThoracodyniaMedicalHistory();
    public ArrayList<AJSONTemplate> m_listJSONTemplates = new ArrayList<AJSONTemplate>();
}
