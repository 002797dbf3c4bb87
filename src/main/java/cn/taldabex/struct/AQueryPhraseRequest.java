/*
 * Serializable query holder with a sequence number and a version string, empty by default.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AQueryPhraseRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strVersion = "";// 含义：当前Phrase表的最大版本号。
}
