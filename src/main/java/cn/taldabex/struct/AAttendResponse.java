/*
 * Besides a sequence number and response code that start at -1, holds a job ID, a job and a name,
 * which all start as "".
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAttendResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int		m_nSeq;
    public int		m_nResponseCode;
    public String		m_strJobID;
    public String		m_strJob;
    public String		m_strName;

    public AAttendResponse(){
        m_nSeq    = -1;
        m_nResponseCode = -1;
        m_strJobID = "";
        m_strJob = "";
        m_strName = "";
    }
}
