/*
 * Default OnFetchValueListener: newText supplies no replacement text, returning null, and newValue
 * does nothing.
 */
package com.lemon.template.impl;

import com.lemon.template.ABSTemplate;
import com.lemon.template.adapter.TemplateAdapter;

/**
 * 获取数据监听的默认实现
 */
public class FetchValueListenerImpl implements OnFetchValueListener {

	@Override
	public String newText(TemplateAdapter tempAdapter, ABSTemplate baseTemplate,
			String value) {
		return null;
	}

	@Override
	public void newValue(TemplateAdapter tempAdapter, ABSTemplate baseTemplate) {

	}

}
