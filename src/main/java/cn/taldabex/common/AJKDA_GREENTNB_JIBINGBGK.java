/*
 * Plain holder for one diabetes control record: patient name, ID number and sex, diabetes type,
 * complications at first diagnosis, main clinical signs, and first-diagnosis and confirmation
 * dates, all stored as strings.
 */
package cn.taldabex.common;

//糖尿病管控
public class AJKDA_GREENTNB_JIBINGBGK {
    public String m_strHuanZheXM; //患者姓名
    public String m_strZhengJianHM; //证件号码
    public String m_strXingBie; //性别
    public String m_strTangNiaoBLX; //糖尿病类型
    public String m_strShouCiQZBFZ; //首次确诊并发症
    public String m_strZhuSuLCBX; //主要临床表现
    public String m_strShouCiZDRQ; //首次诊断日期
    public String m_strQueZhenRQ; //确诊日期

    /**
     * Sets every field to an empty string, so a new record has no null fields and empty means not
     * filled in.
     */
    public AJKDA_GREENTNB_JIBINGBGK(){
        m_strHuanZheXM="";
        m_strZhengJianHM="";
        m_strXingBie="";
        m_strTangNiaoBLX="";
        m_strShouCiQZBFZ="";
        m_strZhuSuLCBX="";
        m_strShouCiZDRQ="";
        m_strQueZhenRQ="";
    }
}
