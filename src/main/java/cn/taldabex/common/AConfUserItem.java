/*
 * Describes one conference participant by entity, display name and account type. Three upload
 * flags for video, audio and medical data all start false.
 */
package cn.taldabex.common;

public class AConfUserItem {
	public String m_strUserEntity = "";
	public String m_strUserDisplayName = "";
	public String m_strUserAccountType = "";
	public boolean m_bVideoUploading = false;
	public boolean m_bAudioUploading = false;
	public boolean m_bMedicalUploading = false;
}
