/*
 * Request of a sequence number and twenty-eight string fields. The five m_strMSG* header strings
 * come first, followed by the report fields, and every one starts empty.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ANanNingLianDongRequest implements Serializable {
    /**
     * Written with a lowercase l, but the value is the same long 1 as 1L elsewhere, so
     * serialization compatibility is unchanged.
     */
    private static final long serialVersionUID = 1l;

    public int m_nSeq = -1;
    public String m_strMSGTYPE = "";			//报文类型
    public String m_strMSGID = "";
    public String m_strMSGSENDER = "";			//发送方
    public String m_strMSGRECEIVER = "";		//接收方
    public String m_strMSGSENDTIME = "";		//发送时间
    public String m_strJJDBH = "";				//接警单编号
    public String m_strBJSJ = "";				//报警时间
    public String m_strLXDH = "";				//联系电话
    public String m_strAFDZ = "";				//案发地址
    public String m_strBJLBBH = "";				//报警类别编号
    public String m_strBJLXBH = "";				//报警类型编号
    public String m_strBJXLBH = "";				//报警细类编号
    public String m_strHZXM = "";				//患者姓名
    public String m_strHZXB = "";				//患者性别
    public String m_strHZNL = "";				//患者年龄
    public String m_strHZXX = "";
    public String m_strZZBH = "";
    public String m_strHZRS = "";				//患者人数
    public String m_strQX = "";					//区县
    public String m_strGMY = "";
    /**
     * The 1- and 2-suffixed fields form two parallel slots; a third entry would need new fields,
     * because nothing here holds a list.
     */
    public String m_strBJCHPZL1 = "";
    public String m_strBJCPH1 = "";
    public String m_strBJCHPZL2 = "";
    public String m_strBJCPH2 = "";
    public String m_strBJNR = "";				//报警内容
    public String m_strJJYGH = "";
    public String m_strJJYXM = "";
    public String m_strDDTH = "";

}
