/*
 * Serializable request describing a state change for m_strVolunteer, with operator, reason and GPS
 * string fields like the ambulance state request, but adding m_strAID and m_strVID.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ASetVolunteerStateRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strVolunteer = "";
	public String m_strOperator = "";
	public String m_strOperatorName = "";
	public String m_strOperatorJobID = "";
	public String m_strOperatorDeskNo = "";
	public String m_strMileage = "";
	public String m_strOilWear = "";
	public String m_strState = "";
	public String m_strOldState = "";
	public String m_strReasonType = "";
	public String m_strReason = "";
	public String m_strReasonDesc = "";
	public String m_strTime = "";
	public String m_strAID = "";
	public String m_strTID = "";
	public String m_strVID = "";
	public String m_strRemark = "";
	/**
	 * Position fields are strings here too and need parsing before numeric use.
	 */
	public String m_strLatitude = "";
	public String m_strLongitude = "";
	public String m_strSpeed = "";
	public String m_strAngle = "";
	/**
	 * There is no realtime flag here, unlike the ambulance request.
	 */
	public String m_strGpsAccuracy = "";
}
