/*
 * Reply holding one AChargeInfo, built eagerly alongside m_nSeq and the response code.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AChargeInfo;

import java.io.Serializable;

public class AGetChargeResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public AChargeInfo m_Charge = new AChargeInfo();
}
