/*
 * Reply with a response code and a list of AVehicleItem entries that starts empty, so it can be
 * iterated without a null check.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AVehicleItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetSubstationVehiclesResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public ArrayList<AVehicleItem> m_listVehicles = new ArrayList<AVehicleItem>();
}
