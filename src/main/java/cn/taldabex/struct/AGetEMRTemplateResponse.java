/*
 * Reply with the version and ID string fields of AGetEMRTemplateRequest, a response code, and a
 * list of AEmrTemplate named listEMRTemplate.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEmrTemplate;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetEMRTemplateResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strVersion = "";
	public String m_strID = "";
	public ArrayList<AEmrTemplate> listEMRTemplate = new ArrayList<AEmrTemplate>();
}
