/*
 * Serializable request describing one call recording: record ID, extension, caller and callee,
 * start and stop times, host and shared names, path, file name, an operation string and a callee
 * flag.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AVoiceRecordNotifyRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strRecordID = "";
	 public String m_strExt = "";
	 public String m_strCaller = "";
	 public String m_strCallee = "";
	 public String m_strStartTime = "";
	 public String m_strStopTime = "";
	 public String m_strHostName = "";
	 public String m_strHostSharedName = "";
	 public String m_strRecordPath = "";
	 public String m_strRecordFileName = "";
	 public String m_strOperation = "";
	 public boolean m_bIsCallee = false;
}
