/*
 * Default OnDataSourceListener: each position spans one column and is not shown at the head, and
 * both intercept hooks return false, declining to override.
 */
package com.lemon.template.impl;

import com.lemon.template.adapter.TemplateAdapter;

/**
 * 模板数据源监听的默认实现
 * 
 */
public class DataSourceListenerImpl implements OnDataSourceListener {

	@Override
	public int getColspan(TemplateAdapter tempAdapter, int position) {
		return 1;
	}

	@Override
	public boolean interceptGetColspan(TemplateAdapter tempAdapter,
			int position) {
		return false;
	}

	@Override
	public boolean isVanguard(TemplateAdapter tempAdapter, int position) {
		return false;
	}

	@Override
	public boolean interceptIsVanguard(TemplateAdapter tempAdapter,
			int position) {
		return false;
	}

}
