/*
 * One medical-history option as three levels, type, subtype and subtype value, each held as an id
 * plus a display name, all starting empty.
 */
package cn.taldabex.common;

//病史数据项结构
//病史TypeVal数据结构
public class AMedicalHisTypeVal {
    public String m_strTypeID; //TypeID
    public String m_strTypeName; //类型
    public String m_strSubTypeID; //SubtypeID
    public String m_strSubTypeName; //子类型
    public String m_strSubTypeValID; //子类型值ID
    public String m_strSubTypeValName; //子类型值

    public AMedicalHisTypeVal(){
        m_strTypeID="";
        m_strTypeName="";
        m_strSubTypeID="";
        m_strSubTypeName="";
        m_strSubTypeValID="";
        m_strSubTypeValName="";
    }
}
