/*
 * Pairs two int IDs, both starting at -1 rather than 0, so a 0 read back was assigned by a caller.
 */
package cn.taldabex.common;

public class AForwardMainIDInfo
{
	public int forwardMainID;
	public int forwardMainIDKqID;

	public AForwardMainIDInfo()
	{
		forwardMainID = -1;
		forwardMainIDKqID = -1;
	}
}
