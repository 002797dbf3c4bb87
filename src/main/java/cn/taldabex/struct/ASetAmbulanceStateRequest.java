/*
 * Serializable request describing one state change for a vehicle: old and new state, reason
 * fields, operator details, and a GPS fix with speed, angle and accuracy.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ASetAmbulanceStateRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public int m_nSeq = -1;
	public String m_strVehicle = "";
	public String m_strAccountID = "";
	public String m_strPlateNumber = "";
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
	public String m_strTID = "";
	public String m_strRemark = "";
	/**
	 * Coordinates, speed and angle are strings, so callers must parse them before any numeric use.
	 */
	public String m_strLatitude = "";
	public String m_strLongitude = "";
	public String m_strSpeed = "";
	public String m_strAngle = "";
	public String m_strGPSReportTime = "";
	public String m_strTransHospitalID = "";
	public String m_strGpsAccuracy = "";
	/**
	 * The only field here that defaults to true; all the others start empty or at -1.
	 */
	public boolean m_bRealtimeStatus = true;
}
