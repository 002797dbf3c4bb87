/*
 * Request naming one substation by string, beside m_nSeq starting at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetSubstationVehiclesRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strSubstation = "";
}
