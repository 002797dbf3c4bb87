/*
 * Owns a byte buffer and its length, both set from one size in the constructor.
 */
package cn.taldabex.common;

public class ADataPacket {
	public byte[] data = null;
	public int    len  = 0;
	
	/**
	 * A len of 0 gives an empty array. A negative len makes the allocation throw
	 * NegativeArraySizeException before len is stored.
	 */
	public ADataPacket (int len) {
		data = new byte[len];
		this.len = len;
	}
}
