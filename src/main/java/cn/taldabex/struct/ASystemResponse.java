/*
 * Serializable generic reply with the same command, from, to and nine parameter strings as
 * ASystemRequest, plus a response code and two result lists.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AAedItem;
import cn.taldabex.common.AInvoiceNumItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ASystemResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strCommand = "";
	public String m_strFrom = "";
	public String m_strTo = "";
	public String m_strParam1 = "";
	public String m_strParam2 = "";
	public String m_strParam3 = "";
	public String m_strParam4 = "";
	public String m_strParam5 = "";
	public String m_strParam6 = "";
	public String m_strParam7 = "";
	public String m_strParam8 = "";
	public String m_strParam9 = "";
	/**
	 * Both lists are allocated empty for each instance, so a reply that fills neither still
	 * serializes them as empty lists.
	 */
	public ArrayList<AInvoiceNumItem> m_listInvoiceNum = new ArrayList<AInvoiceNumItem>();
	public ArrayList<AAedItem> m_listAed = new ArrayList<AAedItem>();
}
