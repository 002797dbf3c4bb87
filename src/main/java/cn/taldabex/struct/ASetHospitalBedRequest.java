/*
 * Serializable request holding one hospital's bed counts, all zero by default.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ASetHospitalBedRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strHospital = "";
	public String m_strHospitalName = "";
	/**
	 * Unlike most holders in this package, these counts are ints rather than strings.
	 */
	public int m_nTotalBeds = 0;
	public int m_nBedsRemained = 0;
	public int m_nEmergencyRemain = 0;
	public int m_nObservationRemain = 0;
	public int m_nCatheterRemain = 0;

}
