/*
 * Callback contract for a click on a template's input view.
 */
package com.lemon.template.impl;

import android.view.View;

import com.lemon.template.ABSTemplate;

/**
 * 自定义的输入框模板单击事件
 * 
 */
public interface OnInputClickListener {

	boolean onInputClick(Object obj, ABSTemplate baseTemplate, View inputView);
}
