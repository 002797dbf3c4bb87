/*
 * Reply with just two ints, m_nSeq and m_nResponseCode, each starting at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AFirstAidStrategyResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
}
