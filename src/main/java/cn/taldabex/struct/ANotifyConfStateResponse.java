/*
 * Reply of a response code plus the m_strHospitalAccountName that ANotifyConfStateRequest also
 * carries.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ANotifyConfStateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public String m_strHospitalAccountName = "";
}
