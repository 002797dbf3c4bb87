/*
 * Carries an EID and a creator, both starting as "", with a sequence number that starts at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ACreateEmergencyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int     m_nSeq;
    public String m_strEID;
    public String m_strCreator;

    public ACreateEmergencyRequest() {
        m_nSeq       = -1;
        m_strEID     = "";
        m_strCreator = "";
    }
}
