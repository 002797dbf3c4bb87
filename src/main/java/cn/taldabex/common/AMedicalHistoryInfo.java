/*
 * Groups one patient's history for editing: a template flag, patient and task ids, state and EMR
 * template id, the original item list next to an edited copy, and the death-certificate data.
 */
package cn.taldabex.common;

import java.util.ArrayList;

//病史内容结构集结构
public class AMedicalHistoryInfo {

	public boolean m_bTemplate; //是否为模板
	public String m_strPID; //PID
	public String m_strTID; //taskID
	public String m_strState;
	public String m_strEmrTemplateID;

	/**
	 * The original and edited lists are separate objects, so changes to the edited list leave the
	 * original list as it was.
	 */
	public ArrayList<AMedicalHistoryContentItem> m_listMedicalItem; //原始病史信息
	public ArrayList<AMedicalHistoryContentItem> m_listMedicalItemEdit; //编辑后的病史信息
	public ADeathProof m_pDeathProof; //死亡证明信息

	/**
	 * As with the lists, one history object holds the original and another the edited version.
	 */
	public AAnKeMedicalHistory m_pMedical;
	public AAnKeMedicalHistory m_pMedicalEdit;

	public AMedicalHistoryInfo(){
		m_strPID="";
		m_strTID="";
		m_strState="";
		m_strEmrTemplateID="";
		m_bTemplate=false;

		// Both lists and all three objects are created here, so none of them starts null.
		m_listMedicalItem=new ArrayList<>();
		m_listMedicalItemEdit=new ArrayList<>();

		m_pMedical=new AAnKeMedicalHistory();
		m_pMedicalEdit=new AAnKeMedicalHistory();
		m_pDeathProof=new ADeathProof();
	}
}
