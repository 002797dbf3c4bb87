/*
 * Serializable request recording one task push: the task ID, client host address, host name and
 * account name, plus three timestamps.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUpdateTaskPushLogRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strTaskId = "";
	 public String m_strClientHostIP = "";
	 public String m_strClientHostName = "";
	 public String m_strClientAccountName = "";
	 /**
	  * All three times are plain strings; no format is checked here.
	  */
	 public String m_strPushTime = "";
	 public String m_strRecvTime = "";
	 public String m_strConfirmTime = "";
}
