/*
 * Serializable request with three string identifiers and an m_bHistory flag; defaults are -1,
 * empty strings and false.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetTaskInfoRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strEID = "";
    public String m_strAID = "";
    public String m_strTID = "";
    public boolean m_bHistory = false;
}
