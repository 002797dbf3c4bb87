/*
 * Holds one name/value request parameter and adds nothing to the Apache pair it extends.
 */
package com.lemon.http.extras;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数实体类
 */
public class BasicPair extends BasicNameValuePair {

	public BasicPair(String name, String value) {
		super(name, value);
	}
}
