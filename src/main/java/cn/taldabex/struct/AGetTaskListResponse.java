/*
 * Response that repeats the vehicle, doctor, nurse and driver strings of AGetTaskListRequest,
 * adding a response code and an initially empty list of ATaskListItem.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ATaskListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetTaskListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public String m_strVehicle = "";
    public String m_strDoctor = "";
    public String m_strNurse = "";
    public String m_strDriver = "";
    public ArrayList<ATaskListItem> m_listTaskItems = new ArrayList<ATaskListItem>();
}
