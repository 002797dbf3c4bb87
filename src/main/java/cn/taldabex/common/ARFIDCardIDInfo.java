/*
 * Holds one RFID card's details as six public string fields, and the constructor sets each to an
 * empty string so none starts null.
 */
package cn.taldabex.common;

public class ARFIDCardIDInfo {
	public ARFIDCardIDInfo() {
		m_strID = "";
		m_strNumber = "";
		m_strState = "";
		m_strDel = "";
		m_strDeposit = "";
		m_strLowBattery = "";
	}
	
	public String  m_strID    ;
	public String  m_strNumber;
	public String  m_strState ;
	public String  m_strDel   ;
	public String  m_strDeposit;
	public String  m_strLowBattery;
}
