/*
 * Request pairing one m_strHospitalAccountName with a list of AConfStateItem entries, so several
 * items travel under one name in one message.
 */
package cn.taldabex.struct;

import cn.taldabex.common.AConfStateItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ANotifyConfStateRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strHospitalAccountName = "";
    public ArrayList<AConfStateItem> m_listConfStateItem = new ArrayList<AConfStateItem>();
}
