package cn.taldabex.common;

/**
 * One filled-in template value. The score and its reason are text, so parse them before any
 * arithmetic.
 */
public class ACOMEMRItem {
    public String m_strID       = ""; // Template value id
    public String m_strSysCode  = "";	// Template value index
    public String m_strValueID  = ""; 
    public String m_strTextValue = "";
    public String m_strScore    = ""; // Template value score
    public String m_strScoreReason = ""; // Template value score reason
}
