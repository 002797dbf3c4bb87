/*
 * Serializable request carrying one medical history update: identifier and state strings, a death
 * proof object, and three lists of treat, measure and content items.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ADeathProof;
import cn.taldabex.common.AMeasureItem;
import cn.taldabex.common.AMedicalHistoryContentItem;
import cn.taldabex.common.ATreatItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AUpdateMedicalHistoryRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;	
	public String m_strTID = "";
	public String m_strPID = "";
	public String m_strState = "";
	public String m_strEMRTemplateID = "";
	/**
	 * This field and m_strTaskState have no initializer, so they start as null rather than empty,
	 * unlike the fields around them.
	 */
	public String m_strEMRTemplateVersion;
	public String m_strUpdateTime = "";
	public String m_strTaskState;
	public ADeathProof m_pDeathProof = new ADeathProof();
	public ArrayList<ATreatItem> m_listTreatItems = new ArrayList<ATreatItem>();
	//AMeasureItem 的types集合
	public ArrayList<AMeasureItem> m_listMeasureItems = new ArrayList<AMeasureItem>();
	public ArrayList<AMedicalHistoryContentItem> m_listItems = new ArrayList<AMedicalHistoryContentItem>();
}
