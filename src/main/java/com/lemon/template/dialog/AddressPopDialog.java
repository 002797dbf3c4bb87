/*
 * Edits an address through a WheelAddressView. The OK button and the keyboard's done action
 * validate the text and ask the delegate whether it matches. They then write the text into the
 * template, report changed or unchanged, and close. A pre-cancel (type 3) runs the same checks in
 * preDismiss, so it commits a valid entry and keeps the dialog open on an invalid one. OnDestory
 * releases the wheel view.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.template.AddressTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.WheelAddressView;
import com.lemon.util.StringUtil;
import com.lemon.view.ToastCompat;

public class AddressPopDialog extends ABSPopupDialog implements View.OnClickListener, TextView.OnEditorActionListener, DialogInterface.OnShowListener {

	private AddressTemplate template;
	private WheelAddressView inputView;
	
	/**
	 * 地址框构造函数
	 * @param mContext
	 * @param exAttr 配置-见本项目ExAttr实例(默认属性)
	 * @param template 模板 -本项目AddressTemplate实例
	 */
	public AddressPopDialog(Context mContext, ExAttr exAttr, AddressTemplate template) {
		super(mContext, exAttr);
		this.template = template;
		// The dialog's own onShow raises the keyboard when the template supports detail entry.
		setOnShowListener(this);
	}
		
	@Override
	public void OnDestory() {
		if(inputView != null){
			inputView.OnDestroy();
		}
		super.OnDestory();
	}

	/**
	 * 内容方法 - 地址选择内容封装
	 */
	protected View getContent() {
		if(template != null) {
			setTitle(template.label);
			setButton(0, "确定", this);
			setButton(1, "取消", this);
			// The wheel view is built once and reused across show() calls, so it keeps its state
			// when the dialog reopens.
			if(inputView == null) {
				inputView = new WheelAddressView(mContext, mExAttr, template);
				inputView.setOnEditorAction(this);
			}
			return inputView;
		}
		return null;
	}

	/**
	 * 点击方法 - 重写点击
	 */
	@Override
	public void onClick(View v) {
		// setButton tags every button with an Integer, so this cast holds for clicks routed here.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case OK_BUTTON://点击确定事件,先要取得内容视图
			String text = inputView.getText();
			String msg = inputView.getInputView().checkInput();
			// A non-empty message from checkInput means the input is invalid; the message is shown
			// and the dialog stays open.
			if(StringUtil.notEmpty(msg)) {
				ToastCompat.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				return;
			}
			ABSPopupDialogDelegate reference = getDelegate();
			if(reference != null) {
				boolean isNotMatch = reference.inputNotMatch(this, template, text);
				if(isNotMatch) {
					ToastCompat.makeText(mContext, template.label + "格式不正确", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// A null text skips both callbacks but still closes the dialog. A text equal to the
			// stored value reports unchanged without writing anything.
			if(text != null){
				if(text.equals(template.getValue())){
					if(reference != null){
						reference.popupDialogDataUnChanged(this, template);
					}
				}else {
					template.setValue(text);
					template.text = text;
					if(reference != null){
						reference.popupDialogDataChanged(this,template);
					}
				}
			}
			// Passes 1, so preDismiss only clears focus and hides the keyboard instead of running
			// the commit again.
			dismiss(CANCEL_BUTTON);
			break;
		case CANCEL_BUTTON://点击取消事件,不需要做逻辑处理
			dismiss(CLEAN_BUTTON);
		default:
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_DONE){
			inputView.getInputView().hideKeyboard();
			// Done clicks the confirm button, found by its tag, so the keyboard path runs the same
			// validation. Returning false lets the editor's default handling continue.
			View vok = findViewWithTag(OK_BUTTON);
			if(vok != null){
				vok.performClick();
			}
		}
		return false;
	}


	/**
	 * OnShow回调 - 重写回调(公共)
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		if(template != null && template.supportDetail) {
			if(inputView != null) {
				inputView.getInputView().showKeyboard();
			}
		}
	}

	@Override
	protected boolean preDismiss(int type) {
		// Focus is cleared and the keyboard hidden on every dismissal path.
		if(inputView != null) {
			inputView.clearFocus();
			inputView.getInputView().clearFocus();
			inputView.getInputView().hideKeyboard();
			//自动处理事件,放在这
			if(type==ALLORNOT_BUTTON) {
				// Only the pre-cancel path commits here. Returning true for invalid input keeps
				// the dialog open with the toast shown.
				String text = inputView.getText();
				String msg = inputView.getInputView().checkInput();
				if(StringUtil.notEmpty(msg)) {
					ToastCompat.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					return true;
				}
				ABSPopupDialogDelegate reference = getDelegate();
				if(reference != null) {
					boolean isNotMatch = reference.inputNotMatch(this, template, text);
					if(isNotMatch) {
						ToastCompat.makeText(mContext, template.label + "格式不正确", Toast.LENGTH_SHORT).show();
						return true;
					}
				}
				if(text != null){
					if(text.equals(template.getValue())){
						if(reference != null){
							reference.popupDialogDataUnChanged(this, template);
						}
					}else {
						template.setValue(text);
						template.text = text;
						if(reference != null){
							reference.popupDialogDataChanged(this,template);
						}
					}
				}
			}
		}
		return false;
	}
}
