/*
 * Serializable request holding one set of results: identifying strings plus a list of AExamineItem
 * entries.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AExamineItem;

import java.io.Serializable;
import java.util.ArrayList;

public class APublishBloodBreathRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strCarno = "";
	public String m_strInstrument = "";
	public String m_strSerialno = "";
	public String m_strPatientid = "";
	public String m_strTestdate = "";
	public String m_strType = "";
	/**
	 * Created empty with the object, so callers can append items without allocating the list
	 * first.
	 */
	public ArrayList<AExamineItem> m_listBb = new ArrayList<AExamineItem>();
}
