/*
 * Serializable reply holding a sequence number, a response code, the highest version string and a
 * list of APhraseItem entries.
 */
package cn.taldabex.struct;

import cn.taldabex.common.APhraseItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AQueryPhraseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strMaxVersion = "";// Version的最大值。该属性为空的情况下，其他属性无效。
	public ArrayList<APhraseItem> lstPhraseItem = new ArrayList<APhraseItem>();
}
