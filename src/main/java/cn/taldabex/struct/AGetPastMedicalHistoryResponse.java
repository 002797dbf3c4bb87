/*
 * Reply carrying AID, caller and name strings, one AMedicalHistory in medicalHis and a separate
 * list of them in m_listItems; both are created eagerly and are filled independently.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AMedicalHistory;

import java.io.Serializable;
import java.util.ArrayList;

public class AGetPastMedicalHistoryResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public int m_nResponseCode = -1;
	public String m_strAID = "";
	public String m_strCaller = "";
	public String m_strName = "";
	public AMedicalHistory medicalHis = new AMedicalHistory();
	public ArrayList<AMedicalHistory> m_listItems = new ArrayList<AMedicalHistory>();
}
