/*
 * Reply that repeats the m_strFrom, m_strTo and m_strCMD strings of ANetManageRequest and adds a
 * response code and a list of ANetManageInfo, empty at start.
 */
package cn.taldabex.struct;

import cn.taldabex.common.ANetManageInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ANetManageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
    public String m_strFrom = "";
    public String m_strTo = "";
    public String m_strCMD = "";
    public ArrayList<ANetManageInfo> m_listNetManageInfo = new ArrayList<ANetManageInfo>();
}
