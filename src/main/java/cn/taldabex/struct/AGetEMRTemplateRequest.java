/*
 * Request naming a template by an ID string together with a version string.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetEMRTemplateRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strVersion = "";
	public String m_strID = "";
}
