/*
 * Request selecting charge data by a version string and a type string.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetChargeRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strVersion = "";
	public String m_strType = "";
}
