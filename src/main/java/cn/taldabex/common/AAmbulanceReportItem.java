/*
 * Flat row of ambulance report fields, all strings that default to empty, so an unset field reads
 * as empty text rather than null.
 */
package cn.taldabex.common;

public class AAmbulanceReportItem {
		/*
		 * 对象个体参数
		 */

		public String m_strAcceptanceID = "";
		/**
		 * Times are held as text, so any ordering or arithmetic on them has to parse them first.
		 */
		public String m_strRingTime = "";
		public String m_strCaller ="";
		public String m_strWaiting="";
		public String m_strPatientCondition="";
		public String m_strVehicleState="";
		public String m_strDepartmentName="";
		public String m_strDestination="";
		public String m_strPatientName="";
		public String m_strLocation="";
		public String m_strContactName="";
		public String m_strDriverName="";
		public String m_strVehicleName="";
		public String m_strGotOrderTime="";
		public String m_strAccepterName="";
		public String m_strTreatment="";

}
