/*
 * Holds one bill record as a plain mutable set of public fields. These cover IDs linking it to a
 * target and a patient, payee and payer names, invoice data, fee and paid amounts per category,
 * status flags, and the detail lines and extra data. The class has no methods, so no total is
 * computed here. Every amount stays at whatever callers assign, starting from 0.
 */
package cn.taldabex.common;

import java.util.ArrayList;

public class ABillInfo {
	/**
	 * Every String field here starts as the empty string rather than null, so readers can compare
	 * or concatenate without a null check unless a caller assigns null.
	 */
	public String m_strType                  = "";
	public String m_strID                    = "";
	public String m_strTID                   = ""; // 关联的目标ID
	public String m_strPID                   = ""; // 关联的病患ID
	public String m_strTime                  = "";
	public String m_strPayee                 = ""; // 收款人工号
	public String m_strPayeeName             = ""; // 收款人姓名   
	public String m_strPayerName             = ""; // 付款人姓名
	public String m_strRemarks               = "";
	public String m_strInvoiceNumber         = "";//发票号
	public String m_strFareInvoiceNumber     = "";
	public String m_strInvoiceYear           = "";//发票年份
	public String m_strState                 = "";
	public String m_strKind                  = "";
	public String m_strPayNumber             = "";
	public String m_strPayState              = "";
	public String m_strQrCode                = "";
	public String m_strPrintState            = "";
	public String m_strPersonContent         = "";
	public String m_strSignatureContent      = ""; // 签名图片内容
	/**
	 * Fee and count values are floats starting at 0. Nothing in this class computes a fee from its
	 * count or a total from the parts, so fields such as m_fSum stay 0 until a caller sets them.
	 */
	public float  m_fCriticalFee             = 0;  //起步价
	public float  m_fCriticalCount           = 0;  //起步价
	public float  m_fCommonFee               = 0;  //公里费
	public float  m_fCommonCount             = 0;  //公里费
	public float  m_fMileageInFee            = 0;  //接车内公里
	public float  m_fMileageInCount          = 0;  //接车内公里数
	public float  m_fMileageOutFee           = 0;  //接车外公里
	public float  m_fMileageOutCount         = 0;  //接车外公里数
	public float  m_fMileage                 = 0;  //运输里程数
	public float  m_fFareFee                 = 0;  //车费
	public float  m_fMileagePaid             = 0;  //运输里程已付
	public float  m_fWaitingTime             = 0;  //候诊时间
	public float  m_fWaitingFee              = 0;  //候诊费
	public float  m_fWaitingPaid             = 0;  //候诊时间已付
	public float  m_fOperationFee            = 0;  //手术费
	public float  m_fManualFee               = 0;  //救护费
	public float  m_fMedcineFee              = 0;  //其它药品
	public float  m_fMaterialFee             = 0;  //材料费
	public float  m_fExaminationFee          = 0;  //检查费
	public float  m_fTreatmentFee            = 0;  //治疗费
	public float  m_fManualFeePaid           = 0;  //救护费已付
	public float  m_fMedcineFeePaid          = 0;  //其它药品已付
	public float  m_fMaterialFeePaid         = 0;  //材料费已付
	public float  m_fExaminationFeePaid      = 0;  //检查费已付
	public float  m_fTreatmentFeePaid        = 0;  //治疗费已付
	public float  m_fFareAll                 = 0;  //车费总计
	public float  m_fFarePaidIn              = 0;  //车费实收
	public float  m_fMedicalAll              = 0;  //医疗费总计
	public float  m_fMedicalPaidIn           = 0;  //医疗费实收
	public float  m_fGuaranteeAll            = 0;  //保障费总计
	public float  m_fGuaranteePaidIn         = 0;  //保障费实收
	public float  m_fSum                     = 0;  //合计
	public float  m_fPaid                    = 0;  //实收
	public float  m_fGuaranteeTime           = 0;  //陪护时间
	public float  m_fFeeGuarantee            = 0;  //陪护费
	public float  m_nTransportNumbers        = 0;  //转运人数
	public float  m_fTransportKilometers     = 0;  //转运公里数
	public float  m_fFeeTransport            = 0;  //转运费用
	public float  m_fFeeAnalysis             = 0;  //分析费
	public float  m_fFeeOther                = 0;  //不足里程该费用
    public float  m_fCustomFee               = 0;  // 自定义费用
	/**
	 * These paid flags are separate from the paid-in amounts above. Nothing here updates one from
	 * the other, so a caller recording a payment must set both.
	 */
	public boolean m_bFareIsPaid             = false; //车费是否被支付过
	public boolean m_bMedicalIsPaid          = false; //医疗费是否被支付过
	public boolean m_bIsChecked              = false; //是否审核
	public int     m_nAidType                = 0;   //援助现场类型  1:急救 2:重症转运 3:普通转运 4:包车 0:未设置
	public boolean m_bInvoiceLendAck         = false; //借票认领 拒绝
	public float   m_fFerried                = 0;
	public boolean m_bSubmitted              = false; // 是否提交财务中心
	public boolean m_bIsCharge               = false; // 是否冲减
	/**
	 * This is the only String field with a non-empty default, so a bill whose payment type is
	 * never set reads as cash.
	 */
	public String  m_strPaymentType          = "cash"; // 支付方式
	/**
	 * Created empty for each instance, so a fresh bill always has a non-null list for callers to
	 * append detail items to.
	 */
	public ArrayList<ABillDetailItem> m_listBillDetail = new ArrayList<ABillDetailItem> ();
	/**
	 * Also created eagerly, so each new bill has its own extra-info object from construction.
	 */
	public ABillExtraInfo m_extraInfo        = new ABillExtraInfo();
}
