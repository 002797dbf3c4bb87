/*
 * Edits a composite value through a reused ComboView. Confirm compares the view's text with the
 * template's value, writes it and reports changed or unchanged, then closes. Clear empties both
 * the view and the template. Required templates offer only the confirm button.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.view.View;

import com.lemon.template.ComboTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.ComboView;
import com.lemon.util.StringUtil;

public class ComboPopupDialog extends ABSPopupDialog implements View.OnClickListener {

	private ComboTemplate template;
	private ComboView comboView;
	
	/**
	 * 复合控件构造函数
	 * @param mContext
	 * @param exAttr 配置-见本项目ExAttr实例(默认属性)
	 * @param template 模板 -本项目ComboTemplate实例
	 */
	public ComboPopupDialog(Context mContext, ExAttr exAttr, ComboTemplate template) {
		super(mContext, exAttr);
		this.template = template;
	}

	/**
	 * 内容方法 - 实现复合控件内容
	 */
	protected View getContent() {
		if(template != null) {
			setTitle(template.label);
			// Built once and reused, so reopening the dialog keeps the view's state.
			if(comboView == null){
				comboView = new ComboView(mContext,mExAttr,template);
			}
			setButton(0, "确定", this);
			// Required templates get neither the cancel button nor the clear entry.
			if(!template.required){
				setButton(1, "取消", this);
			}
			if(template.canClear && !template.required){
				setMenu(2, "清空", this);
			}
			return comboView;
		}
		return null;
	}


	/**
	 * 点击方法 - 重写点击
	 */
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case OK_BUTTON://点击确定事件,先要取得内容视图
			// Without a content view nothing happens and the dialog stays open.
			if(comboView != null){
				String text = comboView.getText();
				ABSPopupDialogDelegate delegate = getDelegate();
				if(StringUtil.notEquals(template.getValue(), text)){
					template.setValue(text);
					template.text = text;
					if(delegate != null) {
						delegate.popupDialogDataChanged(this, template);
					}
				}else if(delegate != null) {
					delegate.popupDialogDataUnChanged(this, template);
				}
				dismiss(CANCEL_BUTTON);
			}
			break;
		case CANCEL_BUTTON://点击取消事件,不需要做逻辑处理
			dismiss(CLEAN_BUTTON);
			break;
		case CLEAN_BUTTON:
			// The view is cleared before the template so that both show empty. Nothing is reported
			// when the value was already null, yet the dialog still closes.
			if(template.getValue() != null){
				comboView.clear();
				template.setValue(null);
				template.text = null;
				ABSPopupDialogDelegate delegate = getDelegate();
				if(delegate != null){
					delegate.popupDialogDataChanged(this, template);
				}
			}
			dismiss(CANCEL_BUTTON);
		default:
			break;
		}
	}

	@Override
	protected boolean preDismiss(int type){
		// Always false, so a pre-cancel closes without saving the view's text.
		return false;
	}
}
