/*
 * Reply carrying only the sequence number and the response code, both defaulting to -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class ANanNingElderLyCommunityResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int m_nSeq = -1;
    public int m_nResponseCode = -1;
}
