/*
 * Serializable data holder for a picture notice: a sequence number plus string fields for the
 * capture, its picture URL and its file details.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class APictureNotifyRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	
	public String m_strAID = "";
	public String m_strTID = "";
	public String m_strVehicle = "";
	public String m_strUserName = "";
	public String m_strUserType = "";
	public String m_strCaptureTime = "";
	public String m_strPictureURL = "";
	
	public String m_strFileType = "";
	public String m_strFilesuffix = "";
	public String m_strRemark = "";
}
