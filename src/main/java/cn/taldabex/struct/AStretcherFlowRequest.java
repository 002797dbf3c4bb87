/*
 * Serializable request for one stretcher flow record: command, operator and task strings, a
 * deposit amount, the people and times for return and deposit steps, and two item lists that only
 * this package can reach.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AListItem;
import cn.taldabex.common.AStretcherDepositLent;

import java.io.Serializable;
import java.util.ArrayList;

public class AStretcherFlowRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strOperator = "";
	public String m_strCommand = "";
	public String m_strTID = "";
	public String m_strFlowSerialNo = "";
	public String m_strFlowID = "";
	public String m_strFlowTime = "";
	public String m_strStretcherNum = "";
	/**
	 * Held as a float, so an amount such as 0.1 is not stored exactly in binary.
	 */
	public float m_fDeposit = 0;
	public String m_strComment = "";
	public String m_strDepositNum = "";
	//担架回车使用时间
	public String m_strStretcherIdleTime = "";
	//担架收回车人员
	public String m_strStretcherGetBackPerson = "";
	//担架收回车辆时间
	public String m_strstretcherGetBackTime = "";
	//押金收取人员
	public String m_strDepositReceiptor = "";
	//归还时间
	public String m_strDepositReturnTime = "";
	public String m_strDepositHandinPerson = "";
	public String m_strDepositHandinTime = "";
	public boolean m_bIsQuits = false;
	/**
	 * Package-private, so only code in cn.taldabex.struct can read or set these lists, yet they are
	 * still serialized.
	 */
	ArrayList<AListItem> m_listUpdateItems = new ArrayList<AListItem>();
	/**
	 * Allocated empty for each instance, like m_listUpdateItems.
	 */
	ArrayList<AStretcherDepositLent> m_listDespositLent = new ArrayList<AStretcherDepositLent>();
}
