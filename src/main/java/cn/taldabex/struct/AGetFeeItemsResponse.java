/*
 * Reply with a response code and a list of AFeeItem entries that starts empty rather than null.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AFeeItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetFeeItemsResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public ArrayList<AFeeItem> m_listItems = new ArrayList<AFeeItem>();
}
