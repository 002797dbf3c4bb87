/*
 * Message request carrying sender, sender display name, recipient, title, content and send time as
 * strings, plus a sequence number.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AMessageRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public String m_strFrom = "";
    public String m_strFromDisplayName = "";
    public String m_strTo = "";
    public String m_strTitle = "";
    public String m_strContent = "";
    public String m_strSendTime = "";
}
