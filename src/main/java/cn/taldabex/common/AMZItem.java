/*
 * One outpatient visit: date and time, institution, attending doctor, main diagnosis and
 * department, all strings that start empty.
 */
package cn.taldabex.common;

//门诊记录项
public class AMZItem {
    public String m_strJZRQSJ; //就诊日期时间
    public String m_strJZJGMC; //就诊机构名称
    public String m_strZZMC; //主治医师
    public String m_strMZZDMC; //主要诊断
    public String m_strJZKSMC; //就诊科室名称

    public AMZItem(){
        m_strJZRQSJ="";
        m_strJZJGMC="";
        m_strZZMC="";
        m_strMZZDMC="";
        m_strJZKSMC="";
    }
}
