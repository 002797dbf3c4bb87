/*
 * Describes one vehicle shift: its IDs, name, start and end times, state, comments, up to three
 * phone and extension pairs, and duty times for the current shift by role.
 */
package cn.taldabex.common;

public class AVeShifts {
	/**
	 * Both IDs start at -1 until a caller sets them.
	 */
	public int nId = -1;
	public int nBranchId = -1;	
	// 班次属性 "BaseInfo/BranchInfo/VehicleShiftsItems"
	public String strShiftName = ""; 
	// 班次属性 "BaseInfo/BranchInfo/VehicleShiftsItems"
	public String strPhone = ""; 
	// 班次属性 "BaseInfo/BranchInfo/VehicleShiftsItems"
	public String strExtensionNumber = ""; 
	public String strStartTime = ""; 
	// 班次属性 "BaseInfo/BranchInfo/VehicleShiftsItems"
	public String strEndTime = "";
	public String strState = ""; 
	public String strComments = ""; 
	// 班次属性 "BaseInfo/BranchInfo/VehicleShiftsItems"
	
	public String strPhone2 = ""; 
	public String strPhone3 = ""; 
	public String strExtensionNumber2 = ""; 
	public String strExtensionNumber3 = "";	
	
	/**
	 * Set and duty times are strings, one per role, with a separate slot for a second stretcher
	 * bearer.
	 */
	public String strCurShiftSetTime = "";
	public String strCurShiftDoctorDutyTime = "";
	public String strCurShiftDriverDutyTime = "";
	public String strCurShiftStretcherDutyTime = "";
	public String strCurShiftStretcher2DutyTime = "";
	public String strCurShiftNurseDutyTime = "";
}
