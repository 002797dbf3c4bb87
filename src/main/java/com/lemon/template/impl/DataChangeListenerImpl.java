/*
 * Default OnDataChangeListener that does nothing: each change and validity callback returns false,
 * whatever data or template it gets, and item clicks are ignored.
 */
package com.lemon.template.impl;

import android.view.View;

import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.TextTemplate;

/**
 * 数据变化监听
 * 
 */
public class DataChangeListenerImpl implements OnDataChangeListener {

	// 如果不在此监听方法中将EditText中的数据及时进行保存，其他方式数据保存时将无法读取到EditText内的数据。
	@Override
	public boolean OnDataChanged(Object datas, ABSTemplate template) {
		return false;
	}

	// 对于其他方式（控件）实时赋值，NONE类型数据不需要赋值
	@Override
	public boolean OnDataUnChanged(Object datas, ABSTemplate template) {
		return false;
	}

	// 如果有判断数据被非法修改的需要，就需要在验证方法中进行对象模板中指定数据的判断。
	@Override
	public boolean isDataInvalid(Object datas, ABSTemplate template) {
		return false;
	}

	@Override
	public boolean isInvalidInput(Object datas, InputTemplate template,
			String newText) {
		return false;
	}

	/**
	 * Left empty, so a click on a text item has no effect through this listener.
	 */
	@Override
	public void OnItemClick(Object datas, TextTemplate template, View itemView) {

	}

}
