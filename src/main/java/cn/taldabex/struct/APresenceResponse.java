/*
 * Serializable reply holder with a sequence number and a response code, both -1 until set.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class APresenceResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
}
