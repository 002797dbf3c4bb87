/*
 * Serializable value object for a patient update: a sequence number, identifier and card strings,
 * operator details and three item lists, all public and mutable with no behaviour.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AEstimateItem;
import cn.taldabex.common.AExamineItem;
import cn.taldabex.common.AListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AUpdatePatientRequest implements Serializable 
{ 
	 /**
	  * Fixed at 1L, so Java serialization accepts streams from builds with other fields; a field
	  * absent from the stream comes back null or zero, not the initializer shown here.
	  */
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public String m_strTID = "";
	 public String m_strPID = "";
	 public String m_strFrom = "";
	 
	 /** 从标签读写器中读取病人腕带号 */
	 public String m_strRfIdCardNumber = "";
	 
	 /** 医护人员登记病人编号 */ 
	 public String m_strRegisteredCardNumber = "";
	 
	 public String m_strComments = "";
	 public String m_strOperator = "";
	 
	 /** 记录操作人姓名 */
	 public String m_strOperatorName = "";
	 
	 /**
	  * All three lists start empty rather than null, so callers can add items straight away.
	  */
	 public ArrayList<AListItem> m_listItems = new ArrayList<AListItem>();
	 public ArrayList<AEstimateItem> m_listEstimates = new ArrayList<AEstimateItem>();
	 public ArrayList<AExamineItem> m_listExamineItems = new ArrayList<AExamineItem>();
}
