/*
 * Carries one patient's record: identity, contact, certificate, report URL, hospital-transfer and
 * dispatch strings, plus sub-objects for billing, examinations, green channel, cardio-cerebral
 * data and body measurements. The constructor gives the strings defaults and creates each
 * sub-object and list. update copies recognised name/value pairs onto matching fields.
 * updateBlood, updateEcg and updatePic write into m_pExamine and recreate it or its lists when
 * null. updateBlood clears the list that updatePic appends to, so the order of these calls
 * matters.
 */
package cn.taldabex.common;

import cn.taldabex.struct.APictureNotifyRequest;

import java.util.ArrayList;

//患者常用信息
public class APatientInfo {
	//基本数据
	public String m_strName; //姓名
	public String m_strSex; //性别显示名称
	public String m_strAge; //年龄
	public String m_strAgeUnit; //年龄单位
	public String m_strIdentity; //身份类别
	public String m_strIdentityDisplay; //身份类别显示名称
	public String m_strNationality; //国籍
	public String m_strNationalityDisplay; //国籍显示名称
	public String m_strStreet; //街道
	public String m_strStreetDisplay; //街道显示名称
	public String m_strPatientCondition; //病人状况
	public String m_strPatientConditionDisplay; //病人状况显示名称
	public String m_strSpecialNeeds; //有无特殊需要
	public String m_strBirthday; //患者出生日期
	public String m_strPhone; // 患者电话号码
	public String m_strMedicalCard; // 患者医保卡（电子健康卡）
    /**
     * update has no key for either id, so they change only by direct assignment.
     */
    public String m_strID; //患者ID
    public String m_strTID; //任务ID
	public String m_strContactName; //联系人姓名
	public String m_strContactPhone; //联系人电话
	public String m_strContactPhoneExt; //联系人副号码
    public String m_strFileNumber; //档案号
    public String m_strEHRID; //电子健康档案编号
    public String m_strEMRTemplateID; //电子病历模板ID
    public String m_strEMRType; //电子病历类别
	public String m_strJob; //工作
	public String m_strJobDisplay; //工作（显示）
    public String m_strCertificateType; //证件类型
    public String m_strCertificateNumber; //证件号码
    public String m_strRfIdCardNumber; //IC卡号
    public String m_strRfIdCardID; //IC对应ID
    public String m_strEcgReportUrl; //心电ECG图URL
    public String m_strVitalReportUrl; //生命体征URL
    public String m_strEcgReportTime; //心电图本地报告时间
    public String m_strUltraSoundReportUrl; //腹部联合超声彩超URL
	public String m_strCriticalForecast; //危急值预判
	public String m_strInHospitalType; //挂急/留急/留观/入院类型
	public String m_strDiseaseType; //类型（例如：卒中）
    public String m_strVehicleFeeState; //车辆费用结算
	public String m_strArriveHospitalOperator; //到院操作人（到院后换乘医院接受赋值）
	public String m_strArriveHospitalTime; //到院时间（到院后换乘医院接受赋值）
	public String m_strChangeHospitalOperator; //换乘操作人（到院后换乘医院接受赋值）
	public String m_strHospitalAccountName; //医院用户账号（到院后换乘医院接受赋值）
	public String m_strHospitalDisplayName; //医院用户名称（到院后换乘医院接受赋值）
	public String m_strHospitalConfirmTime; //患者被医院接受的时间（到院后换乘医院接受赋值）

	//账单信息
	public ABillInfo m_pBill;

	//检查项信息
	public AExamineInfo m_pExamine;

	//绿色通道
	public AGreenChannel m_pGreenChannel;

	//心脑血管特殊病人
	public ACardioCerebralApoplexyPatient m_pCardioCerebralApoplexyPatient;

	//患者身体基本数据
	public APatientBodyBaseInfo m_pBodyBaseInfo;

	/**
	 * These are real booleans, unlike m_strHaveGreenChannel, m_strOnset24H and m_strOnset72H,
	 * which are String fields and start empty.
	 */
	public boolean m_bHasMedicalInsurance; //是否有医保卡
	public boolean m_bHasFamilyAccompany; //是否有家属陪同
	public boolean m_bHasTransferSheet; //是否有转诊单
	public String m_strState; //状态
	public String m_strAnChorID; //执行这个动作的anchor ID
	/**
	 * Starts at -1 and m_bHasBodyInfo starts false; update sets neither.
	 */
	public int m_nCardioCerebralApoplexyPatientRecID;
	public boolean m_bHasBodyInfo;
	public String m_strRegisteredCardNumber; //立即申报新增-登记卡号（病案号）
	public String m_strComments; //立即申报新增-备注
	public String m_strHomeAddress; //立即申报新增-家庭住址
	public String m_strEmrCheck; //电子病例校验结果状态
	public String m_strEmrChecker; //电子病例校验人
	public String m_strEmrBackReason; //电子病例校验回退原因

	//派车需要的信息
	public String m_strHospitalNumber; //住院号
	public String m_strServiceNumber; //服务号码
	public String m_strCommunityHospitalAccountName; //服务站名称（平台上的）
	public String m_strCommunityHospitalDisplayName; //服务站名称（显示）
	public String m_strDriverCount; //车组操作人数
	public String m_strTaskArea; //任务区域
	public String m_strSiteAddress; //现场地址
	public String m_strOaHospitalID; //OA医院代码
	public String m_strOaHospitalName; //OA医院名称
	public String m_strCommunityInpatientNumber; //社区病种住院号
	public String m_strCommunityOutpatientNumber; //社区病种门诊号
	public String m_strCommunityHospitalID;
	public String m_strInHospitalDate;
	public String m_strOutVehicleUnit;
	public String m_strIncidenceLocation;//发病地点
	public String m_strIncidenceTime;//发病时间
	public String m_strCriticalACK;//危急值ACK
	public String m_strConfACK;//多学科ACK
	public String m_strConfState;//多学科处理状态
	public String m_strConfFirstACKer;//多学科第一次ACK人
	public String m_strReferralState;//转诊状态
	public String m_strReferralRemark;//转诊备注
	public String m_strHealthCardType;//健康卡类型
	public String m_strRescueState;//出诊部门操作进行状态

	//派车-账务记录
	public ArrayList<AEstimateItem> m_listEstimate;

	public String m_strBSoftPatientFZXH; //患者附转信号流水号
	public String m_strType; //患者类型
	public String m_strBedNum; //患者床位号
	public String m_strFirstImpression; //初步印象诊断
	public String m_strConscious; //意识状态
	public String m_strShiftToHospital; //发出机构送往单位名称
    public String m_strHospitalID; //接受医院ID
	public String m_strBSoftPatientBRID; //BSoft系统的病人记录ID
	public String m_strTriageTime; //主检时间
	public String m_strComplaint; //主诉
	public String m_strCaseHistoryTemplateId; //病历模板ID
	public String m_strBindTime; //绑定时间
	public String m_strUnBindTime; //解除绑定时间
	public String m_strHaveGreenChannel; //是否开通绿色通道
	public String m_strOnset24H; //是否超24小时
	public String m_strOnset72H; //是否超72小时
    /**
     * Weight as a string, separate from APatientBodyBaseInfo.nWeight, which is an int in grams;
     * update sets neither.
     */
    public String m_strWeight;//体重
    public String m_strBarcode;//barcode
	public String m_strIsBind;//app是否绑定该病人
	public String m_strAdmissionOutcome;//入院转归
	public String m_strDoctorFirstContact;//第一接诊医生
	public String m_strPrimaryDiagnosis;//初步诊断
	public String m_strCheckInDesk;//卡口
	public String m_strPatientRemark;//患者备注
	public String m_strModifyTime;//修改时间
	public String m_strSubmitTime;//提交时间
	public String m_strUpdateTime;//更新时间

	//病例提交完整性
	public float m_fIntegrity;
	/**
	 * Kept apart from m_strState; both start empty and update sets neither.
	 */
	public String m_strPatientState;

	public APatientInfo(){
		// An unknown patient starts with placeholder text, 无名 for name and 不详 for sex and age, not
		// empty strings, so an isEmpty check does not show a missing name.
		m_strName="无名";
		m_strSex="不详";
		m_strAge="不详"; //年龄缺省
		m_strAgeUnit="";
		// Coded fields get their defaults in pairs, code and display text together (normal/普通,
		// mainland/中国, unknown/不详), but update changes each half only when its own key arrives.
		m_strIdentity="normal"; //身份缺省
		m_strIdentityDisplay="普通"; //身份缺省
		m_strNationality="mainland"; //国籍缺省
		m_strNationalityDisplay="中国"; //国籍缺省
		m_strStreet="unknown"; //街道缺省
		m_strStreetDisplay="不详"; //街道缺省
		m_strPatientCondition="unknown"; //病人情况缺省
		m_strPatientConditionDisplay="不详"; //病人情况缺省
		m_strSpecialNeeds=""; //特殊需求缺省
		m_strBirthday="";
		m_strPhone="";
		m_strMedicalCard="";
		m_strID="";
        m_strTID="";
		m_strContactName="";
		m_strContactPhone="";
		m_strContactPhoneExt="";
        m_strFileNumber="";
        m_strEHRID="";
        m_strEMRTemplateID="";
        m_strEMRType="";
		m_strJob="";
		m_strJobDisplay="";
        m_strCertificateType="";
        m_strCertificateNumber="";
        m_strRfIdCardNumber="";
        m_strRfIdCardID="";
        m_strEcgReportUrl="";
        m_strVitalReportUrl="";
        m_strEcgReportTime="";
        m_strUltraSoundReportUrl="";
		m_strCriticalForecast="";
		m_strInHospitalType="";
		m_strDiseaseType="";
        m_strVehicleFeeState="";
		m_strArriveHospitalOperator="";
		m_strArriveHospitalTime="";
		m_strChangeHospitalOperator="";
		m_strHospitalAccountName="";
		m_strHospitalDisplayName="";
		m_strHospitalConfirmTime="";

		// Each sub-object is created here, so a new record never starts with a null m_pBill,
		// m_pExamine, m_pGreenChannel, m_pCardioCerebralApoplexyPatient or m_pBodyBaseInfo.
		m_pBill=new ABillInfo();
		m_pExamine=new AExamineInfo();
		m_pGreenChannel=new AGreenChannel();
		m_pCardioCerebralApoplexyPatient=new ACardioCerebralApoplexyPatient();
		m_pBodyBaseInfo=new APatientBodyBaseInfo();
		m_bHasMedicalInsurance=false;
		m_bHasFamilyAccompany=false;
		m_bHasTransferSheet=false;
		m_strState="";
		m_strAnChorID="";
		m_nCardioCerebralApoplexyPatientRecID=-1;
		m_bHasBodyInfo=false;
		m_strRegisteredCardNumber="";
		m_strComments="";
		m_strHomeAddress="";
		m_strEmrCheck="";
		m_strEmrChecker="";
		m_strEmrBackReason="";
		m_strHospitalNumber="";
		m_strServiceNumber="";
		m_strCommunityHospitalAccountName="";
		m_strCommunityHospitalDisplayName="";
		m_strDriverCount="";
		m_strTaskArea="";
		m_strSiteAddress="";
		m_strOaHospitalID="";
		m_strOaHospitalName="";
		m_strCommunityInpatientNumber="";
		m_strCommunityOutpatientNumber="";
		m_strCommunityHospitalID="";
		m_strInHospitalDate="";
		m_strOutVehicleUnit="";
		m_strIncidenceLocation="";
		m_strIncidenceTime="";
		m_strCriticalACK="";
		m_strConfACK="";
		m_strConfState="";
		m_strConfFirstACKer="";
		m_strReferralState="";
		m_strReferralRemark="";
		m_strHealthCardType="";
		m_strRescueState="";

		// An empty list, not null, so callers can iterate or add to it without a check.
		m_listEstimate=new ArrayList<>();

		m_strBSoftPatientFZXH="";
		m_strType="";
		m_strBedNum="";
		m_strFirstImpression="";
		m_strConscious="";
		m_strShiftToHospital="";
		m_strHospitalID="";
		m_strBSoftPatientBRID="";
		m_strTriageTime="";
		m_strComplaint="";
		m_strCaseHistoryTemplateId="";
		m_strBindTime="";
		m_strUnBindTime="";
		m_strHaveGreenChannel="";
		m_strOnset24H="";
		m_strOnset72H="";
		m_strWeight="";
		m_strBarcode="";
		m_strIsBind="";
		m_strAdmissionOutcome="";
		m_strDoctorFirstContact="";
		m_strPrimaryDiagnosis="";
		m_strCheckInDesk="";
		m_strPatientRemark="";
		m_strModifyTime="";
		m_strSubmitTime="";
		m_strUpdateTime="";

		// Integrity starts at 0.0 and nothing in this class changes it.
		m_fIntegrity=(float)0.0;
		m_strPatientState="";
	}

	//解析公共的部分
	public void update(ArrayList<AListItem> listItems){
		// A null or empty list leaves every field unchanged. Otherwise items are applied in list
		// order, so a repeated name keeps the later value; for example, age=30 followed by age=31
		// leaves m_strAge at 31.
		if(listItems!=null && !listItems.isEmpty())
		{
			for(AListItem item : listItems){
				// A null element in the list throws NullPointerException here.
				String strName=item.m_strName;
				String strValue=item.m_strValue;

				// A switch on a String throws NullPointerException when m_strName is null, and
				// names that are not listed, or that differ in case, match nothing and are
				// skipped.
				switch(strName){
					// Values are stored as given, so a null or empty value replaces a default such
					// as 无名.
					case "name":
						m_strName=strValue;
						break;
					case "sex":
						m_strSex=strValue;
						break;
					case "age":
						m_strAge=strValue;
						break;
					case "age_unit":
						m_strAgeUnit=strValue;
						break;
					case "identity":
						m_strIdentity=strValue;
						break;
					case "identity_display":
						m_strIdentityDisplay=strValue;
						break;
					case "nationality":
						m_strNationality=strValue;
						break;
					case "nationality_display":
						m_strNationalityDisplay=strValue;
						break;
					case "street":
						m_strStreet=strValue;
						break;
					case "street_display":
						m_strStreetDisplay=strValue;
						break;
					case "special_needs":
						m_strSpecialNeeds=strValue;
						break;
					case "medical_card":
						m_strMedicalCard=strValue;
						break;
					case "contact_name":
						m_strContactName=strValue;
						break;
					case "contact_phone":
						m_strContactPhone=strValue;
						break;
					case "contact_phone_ext":
						m_strContactPhoneExt=strValue;
						break;
					case "job":
						m_strJob=strValue;
						break;
					case "job_display":
						m_strJobDisplay=strValue;
						break;
					case "certificate_type":
						m_strCertificateType=strValue;
						break;
					case "certificate_number":
						m_strCertificateNumber=strValue;
						break;
					case "disease_type":
						m_strDiseaseType=strValue;
						break;
					case "hospital_account_name":
						m_strHospitalAccountName=strValue;
						break;
					case "hospital_display_name":
						m_strHospitalDisplayName=strValue;
						break;
					case "change_hospital_operator":
						m_strChangeHospitalOperator=strValue;
						break;
					case "arrive_hospital_time":
						m_strArriveHospitalTime=strValue;
						break;
					case "arrive_hospital_operator":
						m_strArriveHospitalOperator=strValue;
						break;
					case "task_area":
						m_strTaskArea=strValue;
						break;
					case "oa_hospital_id":
						m_strOaHospitalID=strValue;
						break;
					case "oa_hospital_name":
						m_strOaHospitalName=strValue;
						break;
					case "patient_condition":
						m_strPatientCondition=strValue;
						break;
					case "patient_condition_display":
						m_strPatientConditionDisplay=strValue;
						break;
					case "incidence_time":
						m_strIncidenceTime=strValue;
						break;
					case "incidence_location":
						m_strIncidenceLocation=strValue;
						break;
					// The key type sets m_strType only; m_strEMRType is not touched, and
					// m_strDiseaseType is set by disease_type.
					case "type":
						m_strType=strValue;
						break;
					case "service_num":
						m_strServiceNumber=strValue;
						break;
					// Both spellings of the key fill m_strRfIdCardNumber.
					case "rfidcardnumber":
					case "rfid_card_number":
						m_strRfIdCardNumber=strValue;
						break;
					case "in_hospital_type":
						m_strInHospitalType=strValue;
						break;
					case "hospital_number":
						m_strHospitalNumber=strValue;
						break;
					case "first_impression":
						m_strFirstImpression=strValue;
						break;
					// The key address fills m_strHomeAddress, not m_strSiteAddress, and borndate
					// fills m_strBirthday.
					case "address":
						m_strHomeAddress=strValue;
						break;
					case "borndate":
						m_strBirthday=strValue;
						break;
					case "comments":
						m_strComments=strValue;
						break;
				}
			}
		}
	}

	//解析血氧呼吸
	public void updateBlood(ArrayList<AExamineItem> listItems){
		AExamineInfo examineInfo;

		// Recreating m_pExamine when it has been set to null keeps the writes below from throwing;
		// updateEcg and updatePic open with the same guard.
		if(m_pExamine==null)
			m_pExamine=new AExamineInfo();

		//先清空再赋值
		examineInfo=m_pExamine;
		// The blood/breath list is replaced, not merged. This also drops the non-ecg picture items
		// that updatePic appended, so calling updateBlood after updatePic discards them.
		if(examineInfo.m_listBloodBreath==null)
			examineInfo.m_listBloodBreath=new ArrayList<>();
		else
			examineInfo.m_listBloodBreath.clear();

		// listItems must not be null, because ArrayList.addAll throws NullPointerException and the
		// old entries are already gone by then. If the list held 3 items and 2 are passed, it ends
		// with exactly those 2 objects, added by reference.
		m_pExamine.m_listBloodBreath.addAll(listItems);
	}

	//解析心电图
	public void updateEcg(String strDiaCode,String url,String strTime){
		AExamineInfo examineInfo;

		if(m_pExamine==null)
			m_pExamine=new AExamineInfo();

		examineInfo=m_pExamine;
		// Only the list is created when missing; existing entries are kept.
		if(examineInfo.m_listECGReportURL==null)
			examineInfo.m_listECGReportURL=new ArrayList<>();

		// Code, URL and time go to m_strCode, m_strResult and m_strReceiveTime; m_strType is not
		// set here, unlike in updatePic.
		AExamineItem dataItem=new AExamineItem();
		dataItem.m_strCode=strDiaCode;
		dataItem.m_strResult=url;
		dataItem.m_strReceiveTime=strTime;

		// The item is appended without looking for a match, so the same report passed twice is
		// stored twice.
		m_pExamine.m_listECGReportURL.add(dataItem);
	}

	//解析图片
	public void updatePic(APictureNotifyRequest pMsg){
		AExamineItem examineItem;

		if(m_pExamine==null)
			m_pExamine=new AExamineInfo();

		// pMsg must not be null, because its fields are read without a check.
		examineItem=new AExamineItem();
		// The file type goes to m_strType and the user type to m_strCode, while URL and capture
		// time take the same m_strResult and m_strReceiveTime slots that updateEcg uses.
		examineItem.m_strType=pMsg.m_strFileType;
		examineItem.m_strCode=pMsg.m_strUserType;
		examineItem.m_strResult=pMsg.m_strPictureURL;
		examineItem.m_strReceiveTime=pMsg.m_strCaptureTime;

		// Only an exact, case-sensitive "ecg" goes to the ECG list, so "ECG" or a null type falls
		// into the vital-signs branch. Calling equals on the literal keeps a null type from
		// throwing.
		if("ecg".equals(examineItem.m_strType)){
			//保存到心电图中
			AExamineInfo examineInfo;
			examineInfo=m_pExamine;
			if(examineInfo.m_listECGReportURL==null)
				examineInfo.m_listECGReportURL=new ArrayList<>();
			m_pExamine.m_listECGReportURL.add(examineItem);

		}else{
			//保存到生命体征中
			AExamineInfo examineInfo = m_pExamine;
			if (examineInfo.m_listBloodBreath == null)
				examineInfo.m_listBloodBreath = new ArrayList<>();

			// This is the list that updateBlood clears and refills, so the picture stays only
			// until the next updateBlood call.
			m_pExamine.m_listBloodBreath.add(examineItem);
		}
	}
}
