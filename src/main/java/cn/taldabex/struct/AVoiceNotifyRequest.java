/*
 * Serializable request carrying a voice URL together with two identifiers, a vehicle, and the
 * user's name, display name, type and capture time.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AVoiceNotifyRequest implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strAID = "";
	 public String m_strTID = "";
	 public String m_strVehicle = "";
	 public String m_strUserName = "";
	 public String m_strUserDisplayName = "";
	 public String m_strUserType = "";
	 public String m_strCaptureTime = "";
	 public String m_strVoiceURL = "";
}
