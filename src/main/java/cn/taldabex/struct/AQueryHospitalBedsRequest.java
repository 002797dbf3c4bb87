/*
 * Serializable query holder with a sequence number and three strings: m_strAction, m_strYYDM and
 * m_strKSDM.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AQueryHospitalBedsRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strAction = "";
	public String m_strYYDM = "";
	public String m_strKSDM = "";
}
