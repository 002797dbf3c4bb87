package com.lemon.template.impl;

import com.lemon.template.adapter.TemplateAdapter;

/**
 * 自定义模板获取数据适配器
 * 
 */
public interface OnDataSourceListener {

	/**
	 * 获取列数，需要interceptGetColspan返回true才会生效
	 * 
	 * @param tempAdapter
	 *            模板adapter
	 * @param position
	 *            当前位置
	 * @return 当前位置开始几列
	 */
	int getColspan(TemplateAdapter tempAdapter, int position);

	/**
	 * 是否拦截获取列数方法（重要），[默认返回false]
	 * 
	 * @return 返回true，才能去拦截获取列数，getColspan的返回值才能生效
	 */
	boolean interceptGetColspan(TemplateAdapter templateAdapter, int position);

	/**
	 * 获取是否是头部显示（也就是在页首显示）
	 * 
	 * @param tempAdapter
	 * @param position
	 */
	boolean isVanguard(TemplateAdapter tempAdapter, int position);

	/**
	 * 是否拦截获取头部显示方法（重要），[默认返回false]
	 * 
	 * @return 返回true，才能去拦截获方法，isVanguard的返回值才能生效
	 */
	boolean interceptIsVanguard(TemplateAdapter tempAdapter, int position);

}
