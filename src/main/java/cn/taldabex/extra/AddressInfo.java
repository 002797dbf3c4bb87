/*
 * Mutable holder that pairs a host string with a port number.
 */
package cn.taldabex.extra;

public class AddressInfo {
	public String host;
	public int port;
	public AddressInfo(String host,int port) {
		this.host=host;
		this.port=port;
	}
}
