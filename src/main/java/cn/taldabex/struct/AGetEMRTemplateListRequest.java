/*
 * Request with no payload beyond m_nSeq, which starts at -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AGetEMRTemplateListRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
}
