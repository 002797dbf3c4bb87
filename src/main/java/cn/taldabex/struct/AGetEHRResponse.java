/*
 * Reply with JGID, ZYHM and PID strings and an eagerly created AEhrInfo, non-null on a new
 * instance.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEhrInfo;

import java.io.Serializable;

public class AGetEHRResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strJGID = "";
	public String m_strZYHM = "";
	public String m_strPID = "";
	public AEhrInfo m_EHR = new AEhrInfo();
}
