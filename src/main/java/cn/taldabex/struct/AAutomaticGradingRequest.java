/*
 * Bundles an account, a TID and a PID with vital signs, consciousness, an NRS value, trauma signs
 * and a main complaint given as ID, name and code. Every field except m_nSeq is a String.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AAutomaticGradingRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    public int		m_nSeq;
    public String 	m_strAccount;
    public String	m_strTID;
    public String	m_strPID;
    //指血氧饱和度
    public String	m_strBloodOxygenSaturation;
    //心率
    public String	m_strBeatingOfHeart;
    //体温
    public String	m_strBodyTemperature;
    //呼吸
    public String	m_strBreathing;
    //收缩压
    public String	m_strSystolicPressure;
    //舒张压
    public String	m_strDiastolicPressure;
    //意识
    public String	m_strAwareness;
    //NRS疼痛
    public String	m_strNrs;
    //创伤征象
    public String	m_strTraumaSign;
    //主诉id
    public String	m_strMainComplaintId;
    //主诉name
    public String	m_strMainComplaintName;
    //主诉code
    public String	m_strMainComplaintCode;
    /**
     * The readings are text, so a temperature or a pressure is not checked for unit or range in
     * this class, and any reading not yet set stays "".
     */
    public AAutomaticGradingRequest() {
        m_nSeq    = -1;
        m_strAccount="";
        m_strTID ="";
        m_strPID ="";
        m_strBloodOxygenSaturation ="";
        m_strBeatingOfHeart ="";
        m_strBodyTemperature ="";
        m_strBreathing ="";
        m_strSystolicPressure ="";
        m_strDiastolicPressure ="";
        m_strAwareness ="";
        m_strNrs ="";
        m_strTraumaSign ="";
        m_strMainComplaintId ="";
        m_strMainComplaintName="";
        m_strMainComplaintCode = "";
    }
}
