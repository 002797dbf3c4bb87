/*
 * Reply gathering one medical history under a PID and a state string: content items, treat items
 * and measure items in three separate lists, plus one ADeathProof. All three lists start empty and
 * the ADeathProof is created eagerly, so a new instance has no null members.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ADeathProof;
import cn.taldabex.common.AMeasureItem;
import cn.taldabex.common.AMedicalHistoryContentItem;
import cn.taldabex.common.ATreatItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetMedicalHistoryResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strPID = "";
	public String m_strState = "";
	public ArrayList<AMedicalHistoryContentItem> m_listItems = new ArrayList<AMedicalHistoryContentItem>();
	public ArrayList<ATreatItem> m_listTreatItems = new ArrayList<ATreatItem>();
	public ArrayList<AMeasureItem> m_listMeasureItems = new ArrayList<AMeasureItem>();
	public ADeathProof m_pDeathProof = new ADeathProof();
}
