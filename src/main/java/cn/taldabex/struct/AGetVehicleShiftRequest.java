/*
 * Serializable request holding a sequence number plus m_strType and m_strParam, both empty by
 * default.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetVehicleShiftRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strType = "";
    public String m_strParam = "";
}
