/*
 * Serializable reply with a sequence number, a response code, m_strAction, m_strYYMC, three
 * m_strTotal strings and a list of ADepartmentBeds entries.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ADepartmentBeds;

import java.io.Serializable;
import java.util.ArrayList;

public class AQueryHospitalBedsResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strAction= "";
	public String m_strYYMC = "";
	/**
	 * These totals are kept as strings, so any arithmetic on them needs parsing first.
	 */
	public String m_strTotalCWZS = "";
	public String m_strTotalCWZYS = "";
	public String m_strTotalCWSYS = "";
	public ArrayList<ADepartmentBeds> m_listDepartmentBeds = new ArrayList<ADepartmentBeds>();
}
