/*
 * Acknowledgement holding m_nSeq and m_nResponseCode, both -1 until assigned.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGPSResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
}
