package cn.taldabex.extra;

import java.io.Serializable;

/**
 * Carries an object that is not Serializable itself in a Bundle ("stack" in TaldabexProxyUtil).
 * Within one process the Bundle keeps the reference, so it is never written out.
 */
public class SerializableUtil implements Serializable {

	private final transient Object object;

	public SerializableUtil(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
}
