/*
 * Request carrying a department ID and a last-got-tariff time, both as strings.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetTariffRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strDepartmentID = "";
	public String m_strLastGotTariffTime = "";
}
