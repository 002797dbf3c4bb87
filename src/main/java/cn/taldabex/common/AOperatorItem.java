/*
 * Seat number and display name of one operator, both starting empty.
 */
package cn.taldabex.common;

//操作记录项
public class AOperatorItem {
    public String m_strSeatno; //坐席号码
    public String m_strDisplayName; //姓名

    public AOperatorItem(){
        m_strSeatno="";
        m_strDisplayName="";
    }
}
