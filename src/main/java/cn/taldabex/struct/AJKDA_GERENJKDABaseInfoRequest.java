/*
 * Serializable request made of a sequence number, an m_strAction string and seven more string
 * fields, each defaulting to empty.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AJKDA_GERENJKDABaseInfoRequest implements Serializable {
    /**
     * Public rather than private, so other classes can read this version constant.
     */
    public static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strAction = "";
    public String m_strMPI = "";			//个人档案编号
    public String m_strSHENFENZH = "";	//身份证号
    public String m_strJIUZHENKH = "";	//就诊卡号
    public String m_strJIUZHENKLX = "";	//就诊卡类型
    public String m_strJIGOUBM = "";	//机构编码
    public String m_strXINGMINGG = "";	//姓名
    public String m_strXINGBIEDM = "";	//性别代码
}
