/*
 * Serializable reply: a sequence number and a response code, both -1.
 */
package cn.taldabex.struct;

import java.io.Serializable;

public class AUseDrugResponse implements Serializable 
{ 
	 private static final long serialVersionUID = 1L;
	 public int m_nSeq = -1;
	 public int m_nResponseCode = -1;
}
