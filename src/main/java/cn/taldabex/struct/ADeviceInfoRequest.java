/*
 * Pairs a vehicle String with a list of ADeviceInfo entries; the list starts empty rather than
 * null, and m_nSeq starts at -1.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ADeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ADeviceInfoRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int							m_nSeq;
    public String						m_strVehicle;
    public ArrayList<ADeviceInfo>		m_listDeviceInfo;

    public ADeviceInfoRequest() {
        m_nSeq       = -1;
        m_strVehicle = "";
        m_listDeviceInfo = new ArrayList<>();
    }
}
