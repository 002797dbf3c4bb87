/*
 * One set of vital-sign readings for a patient at a measurement time: pulse, respiration,
 * diastolic and systolic pressure, SpO2, temperature, blood sugar, consciousness, pupils, skin
 * colour and the ECG switch.
 */
package cn.taldabex.common;

//测量数据
public class AMeasureItem {
    public String m_strIdx; //流水号
    public String m_strPatientID; //患者识别ID
    public String m_strMeasureTime; //测量时间
    /**
     * Every reading is a string, so code that needs a number must parse it, and an empty string,
     * the starting value, means no reading.
     */
    public String m_strP; //脉搏
    public String m_strR; //呼吸
    public String m_strBpL; //血压 低or舒张
    public String m_strBpH; //血压 高or收缩
    public String m_strSpo2; //血氧
    public String m_strT; //体温
    public String m_strBloodSugar; //血糖
    public String m_strMind; //意识
    public String m_strLeftPupil; //左瞳孔
    public String m_strRightPupil; //右瞳孔
    public String m_strSkinColor; //皮肤颜色
    public String m_strECG; //心电开关

    public AMeasureItem(){
        m_strIdx="";
        m_strPatientID="";
        m_strMeasureTime="";
        m_strP="";
        m_strR="";
        m_strBpL="";
        m_strBpH="";
        m_strSpo2="";
        m_strT="";
        m_strBloodSugar="";
        m_strMind="";
        m_strLeftPupil="";
        m_strRightPupil="";
        m_strSkinColor="";
        m_strECG="";
    }
}
