/*
 * Wraps a parameter list into a URL-encoded form body. It returns null instead of throwing when
 * the entity cannot be built, so callers must check for null.
 */
package com.lemon.http.extras;

import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;

/**
 * 构建异步请求实体类
 */
public class FormEntityFactory {

	public static UrlEncodedFormEntity init(ArrayList<BasicPair> paramList) {
		try {
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(paramList);
			return form;
		} catch (Throwable t) {

			t.printStackTrace();
		}
		return null;
	}

}
