/*
 * Request with a sequence number, an m_bHistory flag and eight string fields. The five fields
 * m_strCommond through m_strFrom also appear in AGetThoracodyniaResponse under the same names.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetThoracodyniaRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strVersion = "";
    public String m_strPID = "";
    public boolean m_bHistory = false;

    public String m_strCommond = "";
    public String m_strHospitalAccount = "";
    public String m_strType = "";
    public String m_strTemplateId = "";
    public String m_strFrom = "";
}
