package com.lemon.template.impl;

import com.lemon.template.ABSTemplate;
import com.lemon.template.adapter.TemplateAdapter;

/**
 * 获取数据
 * 
 */
public interface OnFetchValueListener {

	/**
	 * 需要获取固定文本的，通过该方法获取文本值 返回值为null当前值不做处理
	 * 
	 * @param tempAdapter
	 * @param baseTemplate
	 * @param oldValue
	 */
	public String newText(TemplateAdapter tempAdapter, ABSTemplate baseTemplate,
			String oldValue);

	/**
	 * 设置数据值
	 * 
	 * @param tempAdapter
	 * @param baseTemplate
	 */
	public void newValue(TemplateAdapter tempAdapter, ABSTemplate baseTemplate);

}
