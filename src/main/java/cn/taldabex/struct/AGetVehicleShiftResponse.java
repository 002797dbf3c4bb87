/*
 * Response that repeats m_strType and m_strParam of AGetVehicleShiftRequest, alongside a response
 * code and an initially empty list of AVeShifts.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AVeShifts;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetVehicleShiftResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public String m_strType = "";
    public String m_strParam = "";
    public ArrayList<AVeShifts> m_lstVeShifts = new ArrayList<AVeShifts>();
}
