/*
 * Flat list row for one vehicle. It combines accounts and status, the current task's patient
 * details, location, crew IDs and names, and the shift's contact numbers.
 */
package cn.taldabex.common;

//车辆列表结构体
public class AVehicleItem {
	//  车载名称
	public String m_strVehicle                    =   "";
	public String m_strVehicleDisplay             =   "";
	public String m_strMobileStation            =   "";
	public String m_strMobilePassword           =   "";
	public String m_strStatus           		=   "";
	public String m_strAID           			=   "";
	public String m_strTID           			=   "";
	public String m_strRealm           			=   "";
	public String m_strPID           			=   "";
	public String m_strName           			=   "";
	/**
	 * The only field here without an initializer, so it is null rather than empty until set. Code
	 * that calls methods on it must check for null first.
	 */
	public String m_strAge;
	public String m_strSex           			=   "";
	public String m_strPatientType           	=   "";
	public String m_strRfIdCardNumber           =   "";
	public String m_strInHospitalType           =   "";
	public String m_strInHospitalDate           =   "";
	public String m_strIncidenceTime           	=   "";
	public String m_strIncidenceLocation        =   "";
	public String m_strFirstDispatchingTime     =   "";
	public String m_strHospitalTaskState        =   "";
	public String m_strConfAccount           	=   "";
	public String m_strBranchName           	=   "";
	public String m_strBranchID           		=   "";
	public String m_strVehicleUsage             =   "";
	public String m_strVID           			=   "";
	public String m_strDoctorAccountID      =   "";
	/**
	 * Coordinates are text here, unlike the doubles kept in AVehicleInfo.
	 */
	public String m_strLatitude           		=   "";
	public String m_strLongitude           		=   "";
	public String m_strSerialNo           		=   "";
	public String m_strVehicleType           	=   "";

	/**
	 * Crew account values, with names in the matching Name fields below. There is one stretcher
	 * slot here, where AVehicleInfo has two.
	 */
	public String m_strDispatcher         		=   "";
	public String m_strDriver         		=   "";
	public String m_strDoctor         		=   "";
	public String m_strNurse         		=   "";
	public String m_strStretcher         		=   "";
	public String m_strDriverName         		=   "";
	public String m_strDoctorName         		=   "";
	public String m_strNurseName         		=   "";
	public String m_strStretcherName         		=   "";
	
	/**
	 * Shift contact fields use the same names and phone and extension pairs as AVeShifts, held as
	 * text.
	 */
	public String m_strShiftName         		=   "";
	public String m_strPhone         		=   "";
	public String m_strExtensionNumber         		=   "";
	public String m_strPhone2         		=   "";
	public String m_strExtensionNumber2         		=   "";
	public String m_strPhone3         		=   "";
	public String m_strExtensionNumber3         		=   "";
}
