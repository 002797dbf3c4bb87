/*
 * Reply listing AEmrTemplateInfo entries; the list field is named listEMRTemplateInfo, without the
 * m_ prefix the other fields use.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEmrTemplateInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetEMRTemplateListResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public ArrayList<AEmrTemplateInfo> listEMRTemplateInfo = new ArrayList<AEmrTemplateInfo>();
}
