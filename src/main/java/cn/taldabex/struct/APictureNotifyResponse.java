/*
 * Serializable reply holder whose sequence and response code both start at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class APictureNotifyResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
}
