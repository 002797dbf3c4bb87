/*
 * Holds one acceptance record for a dispatch call: patient, caller, accepter, times, reasons and
 * counters as public fields with defaults, plus four address objects, an emergency object and a
 * task list. update takes a list of name/value items and copies each value into the field that its
 * name selects, so the record can be refreshed piecemeal from anything that yields such pairs.
 * Most values are copied as strings. is_test and is_locked go through StringUtil.toBool, the two
 * ambulance counts through StringUtil.toInt, and state and type through AEnum lookups that are
 * stored as ordinals. Only some fields have a key; the rest, including both IDs, keep their value
 * unless code assigns them directly.
 */
package cn.taldabex.common;

import com.lemon.util.StringUtil;

import java.util.ArrayList;

public class AAcceptanceInfo
{
	/*
	 * 对象个体参数
	 */
	public String m_strID = "";		// 唯一标识
	/**
	 * Neither this field nor m_strID has a key in update, so both stay empty until code assigns
	 * them.
	 */
	public String m_strEID = "";	// 唯一标识
	public String m_strAreaWaiting = ""; //接转院地址
	public String m_strAreaLocation = ""; //区域位置
	public String m_strAreaDestination = ""; //区域位置
	public String m_strLockedBy = ""; 	// 受理员
	public String m_strLockedByDisplayName = "";
	/**
	 * These three start non-empty, and update leaves them that way unless the list carries
	 * patient_name, patient_sex or patient_age; an item with an empty value still overwrites them
	 * with empty text.
	 */
	public String m_strPatientName = "无名";
	public String m_strPatientSex = "不详";
	public String m_strPatientAge = "不详";
	public String m_strPatientAgeUnit = "";
	public String m_strPatientIdentity="";
	public String m_strPatientIdentityDisplay="";
	public String m_strPatientNationality = "";
	public String m_strPatientNationalityDisplay = "";
	public String m_strPatientEHRID = "";
	/**
	 * The code and its display text come from separate keys, street and street_display, so
	 * updating only one leaves the other at its old value, e.g. a new street code beside the
	 * default display 不详.
	 */
	public String m_strStreet = "unknown";
	public String m_strStreetDisplay = "不详";
	public String m_strSpecialNeeds = "";
	public String m_strContactName = ""; //联系人姓名
	public String m_strContactPhone = ""; //联系人电话
	public String m_strContactPhoneExt="";//联系人小号
	/**
	 * No update key writes this number, so it stays 0 until code assigns it directly.
	 */
	public int m_nPatientCerebalApoplexyRECID = 0; // 脑中风急救记录单ID
	public String m_strPatientComplaint = "";	// 伤病患者(病症)主诉
	/**
	 * update fills this from the key call_cause_ids, not from a key named after the field.
	 */
	public String m_strPatientComplaintIds = "";	// 伤病患者(病症)主诉ID串，以分号隔开
	public String m_strPatientCondition = "";	// 伤病患者(病症)情况描述
	public String m_strPatientConditionDisplay = "";	// 伤病患者(病症)情况描述
	public String m_strRemarks = "";			// 备注
	public String m_strHospitalAccount = "";	// 接收医院
	/**
	 * call_type and call_type_display overwrite these independently, so a list carrying only
	 * call_type keeps the default display text beside the new code.
	 */
	public String m_strCallType = "heal";	// 急救等级
	public String m_strCallTypeDisplay = "救治";	// 急救等级显示名称
	
	public String m_strCenterCallType = "";	//中心分类
	public String m_strCenterCallTypeDisplay = "";	//中心分类

	/**
	 * None of the five recording fields has an update key.
	 */
	public String m_strRecordID = ""; //现场录音ID
	public String m_strRecordHost = "";
	public String m_strRecordSharedName = "";
	public String m_strRecordPath = "";
	public String m_strRecordFileName = "";

	public String m_strAppointmentTime = ""; //预约时间
	public String m_strCaller = "";		// 电话号码
	public String m_strPhoneArea=""; //电话区号
	/**
	 * Set from the key call_from; the type and source pairs below each take their own key and
	 * their own display key.
	 */
	public String m_strCallFrom = "";

	public String m_strCallFromType = "";
	public String m_strCallFromSource = "";
	public String m_strCallFromTypeDisplay = "";
	public String m_strCallFromSourceDisplay = "";

	public String m_strAccepter = "";	// 受理员
	public String m_strAccepterName = "";
	public String m_strAccepterJobID = "";
	public String m_strAccepterSeatNo = "";
	public String m_strEndReason = "";			// 结束受理原因
	/**
	 * Starts as normal and changes only through the end_reason_type key, independent of end_reason
	 * and end_reason_desc.
	 */
	public String m_strEndReasonType = "normal";			// 结束受理状态
	public String m_strEndReasonDesc = "";			// 结束受理原因说明
	public String m_strSuspendedReason = "";	// 延迟受理原因
	public String m_strSuspendedReasonDesc = "";	// 延迟受理原因
	public String m_strNoAmbulanceReason = "";
	public String m_strNoAmbulanceReasonDesc = "";
	public String m_strRingingTime = "";	// 来电时间
	public String m_strBeginTime = "";		// 开始调度时间
	public String m_strEndTime = "";		// 结束调度时间
	public String m_strFirstDispatchingTime = ""; //第一次调派时间

	/**
	 * Both counts go through StringUtil.toInt; the key for the second one is dispatch_ambulances,
	 * not dispatched_ambulances.
	 */
	public int m_nNeedAmbulances = 0; // 需求数量
	public int m_nDispatchedAmbulances = 0; // 接单数量
	/**
	 * m_nSequence, m_strStretcherNum and m_strAnChorID have no update key, so they keep their
	 * values across update calls.
	 */
	public int m_nSequence = 0;
	public String m_strStretcherNum = "";
	public String m_strAnChorID = "";
	public String m_strCallPoliceNum = "";
	public String m_strBaseHospital = "";
	public String m_strReinforcementReason = "";
	public String m_strReinforcementReasonDesc = ""; // 增援原因说明
	public String m_strIdentityCard = ""; //身份证号
	public String m_strMedicalCard = ""; //医疗证号
	public String m_strUpload120Type = ""; //120上传类型
	public String m_strUpload120TypeDesc = ""; //120上传类型说明
	public String m_strRescueTimes = ""; //出车次数
	public String m_strRescueCases = ""; //救治例数
	public String m_strInHospitalBySelf = ""; //自行入院
	public String m_strComplaintExplain = ""; //主诉说明

	/**
	 * m_strForecastInjury has no key; the three grades below come from serious_injury,
	 * media_injury and minor_injury.
	 */
	public String m_strForecastInjury =""; // 患者伤情评估
	public String m_strSeriousInjury = "";
	public String m_strMediaInjury = "";
	public String m_strMinorInjury = "";	
	
	/**
	 * Both stay raw strings from need_stretcher and country_side, unlike is_test and is_locked,
	 * which update parses to booleans.
	 */
	public String m_strNeedStretcher = ""; // 是否需要担架
	public String m_strIsCountrySide = ""; // 是否农村
	
	public String m_strThirdPartyInterfaceCallID = "";
	public String m_strFlightNumber = "";
	/**
	 * The escort type pair has no update key, while flight_number and third_party_call_id do.
	 */
	public String m_strCallEscortType = "";	// 转运类型
	public String m_strCallEscortTypeDisplay = "";	// 转运类型	
	
	public String m_strAidReceiveTime = "";     //接收-送达医院时间
	

	/**
	 * Parsed from is_locked with StringUtil.toBool, while m_strLockedBy is set separately from
	 * locked_by, so after a partial update the flag and the holder can disagree.
	 */
	public boolean m_bIsLocked = false;	// 是否锁定
	public boolean m_bIsTest = false;		// 是否测试

	/**
	 * Both hold the ordinal of the AEnum constant found by name, so the stored number depends on
	 * the declaration order of those enums; the default 0 equals the first constant's ordinal.
	 */
	public int m_eState = 0x0;	// 受理状态
	public int m_eType = 0x0;	// 调度类型
	
	/**
	 * Created together with the record, so it is non-null unless reassigned; update writes neither
	 * this object nor the task list below.
	 */
	public AEmergencyInfo m_pEmergency = new AEmergencyInfo();
	
	public ArrayList<ATaskInfo> m_listTask = new ArrayList<ATaskInfo>();	// 任务列表

	/**
	 * update fills the address, longitude and latitude of these four from the location,
	 * destination, waiting and auto_location prefixes; it never sets m_strGpsType or
	 * m_strPostionResult.
	 */
	public AAddressInfo m_Location = new AAddressInfo();		// 受理地址
	public AAddressInfo m_Destination = new AAddressInfo();	// 目的地址
	public AAddressInfo m_Waiting = new AAddressInfo(); 
	public AAddressInfo m_AutoLocationBySP = new AAddressInfo();
	/*
	 * 对象个体方法
	 */

	// 更新
	public void update(ArrayList<AListItem> listItems)
	{
		// A null or empty list returns without changing anything. Otherwise each item is applied
		// in list order, so when a name repeats, the last value wins: caller "A" then caller "B"
		// leaves m_strCaller as "B".
		if((null!=listItems) && (!listItems.isEmpty()))
		{
			String strName = "";
			String strValue = "";
			for (AListItem item: listItems)
			{
				// A null m_strName makes the string switch below throw NullPointerException; a
				// null m_strValue is stored as null in the plain string fields.
				strName = item.m_strName;
				strValue = item.m_strValue;
				switch (strName) {
				// Each address key writes one field of its AAddressInfo, so updating a location
				// without matching coordinates keeps the old longitude and latitude.
				case "location":
					m_Location.m_strAddress = strValue;
					break;
				case "location_longitude":
					m_Location.m_strLo = strValue;
					break;
				case "location_latitude":
					m_Location.m_strLa = strValue;
					break;
				case "auto_location":
					m_AutoLocationBySP.m_strAddress = strValue;
					break;
				case "auto_location_longitude":
					m_AutoLocationBySP.m_strLo = strValue;
					break;
				case "auto_location_latitude":
					m_AutoLocationBySP.m_strLa = strValue;
					break;
				case "waiting":
					m_Waiting.m_strAddress = strValue;
					break;
				case "waiting_longitude":
					m_Waiting.m_strLo = strValue;
					break;
				case "waiting_latitude":
					m_Waiting.m_strLa = strValue;
					break;
				case "destination":
					m_Destination.m_strAddress = strValue;
					break;
				case "destination_longitude":
					m_Destination.m_strLo = strValue;
					break;
				case "destination_latitude":
					m_Destination.m_strLa = strValue;
					break;
				case "call_type":
					m_strCallType = strValue;
					break;
				case "call_type_display":
					m_strCallTypeDisplay = strValue;
					break;
				case "center_call_type":
					m_strCenterCallType = strValue;
					break;
				case "center_call_type_display":
					m_strCenterCallTypeDisplay = strValue;
					break;
				case "is_test":
					m_bIsTest = StringUtil.toBool(strValue);
					break;
				case "street":
					m_strStreet = strValue;
					break;
				case "street_display":
					m_strStreetDisplay = strValue;
					break;
				case "special_needs":
					m_strSpecialNeeds = strValue;
					break;
				case "appointment_time":
					m_strAppointmentTime = strValue;
					break;
				case "caller":
					m_strCaller = strValue;
					break;
				case "contact_phone":
					m_strContactPhone = strValue;
					break;
				case "contact_phone_ext":
					m_strContactPhoneExt = strValue;
					break;
				case "contact_name":
					m_strContactName = strValue;
					break;
				case "state":
					// The looked-up constant is reduced to its ordinal; the name itself is not
					// kept.
					m_eState = AEnum.GetAcceptanceStateByName(strValue).ordinal();
					break;
				case "accepter":
					m_strAccepter = strValue;
					break;
				case "accepter_name":
					m_strAccepterName = strValue;
					break;
				case "accepter_jobid":
					m_strAccepterJobID = strValue;
					break;
				case "accepter_seatno":
					m_strAccepterSeatNo = strValue;
					break;
				case "type":
					m_eType = AEnum.GetAcceptanceTypeByName(strValue).ordinal();
					break;
				case "suspended_reason":
					m_strSuspendedReason = strValue;
					break;
				case "suspended_reason_desc":
					m_strSuspendedReasonDesc = strValue;
					break;
				case "end_reason_type":
					m_strEndReasonType = strValue;
					break;
				case "end_reason":
					m_strEndReason = strValue;
					break;
				case "end_reason_desc":
					m_strEndReasonDesc = strValue;
					break;
				case "ringing_time":
					m_strRingingTime = strValue;
					break;
				case "begin_time":
					m_strBeginTime = strValue;
					break;
				case "end_time":
					m_strEndTime = strValue;
					break;
				case "first_dispatching_time":
					m_strFirstDispatchingTime = strValue;
					break;
				case "remarks":
					m_strRemarks = strValue;
					break;
				case "is_locked":
					m_bIsLocked = StringUtil.toBool(strValue);
					break;
				case "locked_by":
					m_strLockedBy = strValue;
					break;
				case "need_ambulances":
					m_nNeedAmbulances = StringUtil.toInt(strValue);
					break;
				case "dispatch_ambulances":
					m_nDispatchedAmbulances = StringUtil.toInt(strValue);
					break;
				case "patient_complaint":
					m_strPatientComplaint = strValue;
					break;
				case "call_cause_ids":
					m_strPatientComplaintIds = strValue;
					break;
				case "patient_condition":
					m_strPatientCondition = strValue;
					break;
				case "patient_condition_display":
					m_strPatientConditionDisplay = strValue;
					break;
				case "patient_name":
					m_strPatientName = strValue;
					break;
				case "patient_sex":
					m_strPatientSex = strValue;
					break;
				case "patient_age":
					m_strPatientAge = strValue;
					break;
				case "patient_age_unit":
					m_strPatientAgeUnit = strValue;
					break;				
				case "patient_identity":
					m_strPatientIdentity = strValue;
					break;		
				case "patient_identity_display":
					m_strPatientIdentityDisplay = strValue;
					break;
				case "patient_nationality":
					m_strPatientNationality = strValue;
					break;		
				case "patient_nationality_display":
					m_strPatientNationalityDisplay = strValue;
					break;
				case "call_from":
					m_strCallFrom = strValue;
					break;
				case "hospital":
					m_strHospitalAccount = strValue;
					break;
				case "callpolice_num":
					m_strCallPoliceNum = strValue;
					break;
				case "reinforcement_reason":
					m_strReinforcementReason = strValue;
					break;
				case "reinforcement_reason_desc":
					m_strReinforcementReasonDesc = strValue;
					break;
				case "identity_card_no":
					m_strIdentityCard = strValue;
					break;
				case "medical_card_no":
					m_strMedicalCard = strValue;
					break;
				case "base_hospital":
					m_strBaseHospital = strValue;
					break;
				case "upload120type":
					m_strUpload120Type = strValue;
					break;
				case "upload120typedesc":
					m_strUpload120TypeDesc = strValue;
					break;
				case "rescuetimes":
					m_strRescueTimes = strValue;
					break;
				case "rescuecases":
					m_strRescueCases = strValue;
					break;
				case "inhospitalbyself":
					m_strInHospitalBySelf = strValue;
					break;
				case "patient_complaint_explain":
					m_strComplaintExplain = strValue;
					break;
				case "phone_area":
					m_strPhoneArea = strValue;
					break;
				case "need_stretcher":
					m_strNeedStretcher = strValue;
					break;
				case "country_side":
					m_strIsCountrySide = strValue;
					break;

				case "serious_injury":
					m_strSeriousInjury = strValue;
					break;
				case "media_injury":
					m_strMediaInjury = strValue;
					break;
				case "minor_injury":
					m_strMinorInjury = strValue;
					break;
				case "third_party_call_id":
					m_strThirdPartyInterfaceCallID = strValue;
					break;
					case "flight_number":
						m_strFlightNumber = strValue;
						break;
					case "call_from_type":
						m_strCallFromType = strValue;
						break;
					case "call_from_type_display":
						m_strCallFromTypeDisplay = strValue;
						break;
					case "call_from_source":
						m_strCallFromSource = strValue;
						break;
					case "call_from_source_display":
						m_strCallFromSourceDisplay = strValue;
						break;
					// Names with no case are ignored, so a misspelt key leaves its field unchanged
					// and raises no error.
					default:
					break;
				}
			}
		}
	}
	
}
