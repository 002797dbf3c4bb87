/*
 * Reply of a sequence number and a response code; 1l equals 1L as the version constant.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ANanNingLianDongResponse implements Serializable {
    private static final long serialVersionUID = 1l;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
}
