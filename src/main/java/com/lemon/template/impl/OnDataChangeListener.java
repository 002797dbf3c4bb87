package com.lemon.template.impl;

import android.view.View;

import com.lemon.template.ABSTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.TextTemplate;

/**
 * 数据变化监听
 * 
 */
public interface OnDataChangeListener {

	/**
	 * 如果不在此监听方法中将EditText中的数据及时进行保存，其他方式数据保存时将无法读取到EditText内的数据。
	 * 
	 * @param data
	 * @param baseTemplate
	 */
	public boolean OnDataChanged(Object data, ABSTemplate baseTemplate);

	/**
	 * 对于其他方式（控件）实时赋值，NONE类型数据不需要赋值
	 * 
	 * @param data
	 * @param baseTemplate
	 */
	public boolean OnDataUnChanged(Object data, ABSTemplate baseTemplate);

	/**
	 * 如果有判断数据被非法修改的需要，就需要在验证方法中进行对象模板中指定数据的判断。
	 * 
	 * @param data
	 * @param baseTemplate
	 */
	public boolean isDataInvalid(Object data, ABSTemplate baseTemplate);

	/**
	 * 在EditText输入过程中进行验证非法修改的判断
	 * 
	 * @param data
	 * @param baseTemplate
	 * @param editTextNewStr
	 */
	public boolean isInvalidInput(Object data, InputTemplate baseTemplate,
			String editTextNewStr);

	/**
	 * Click callback for a TextTemplate; contentView is the view that was clicked.
	 */
	public void OnItemClick(Object data, TextTemplate textTemplate,
			View contentView);
}
