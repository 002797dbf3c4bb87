/*
 * Edits a blood pressure reading in two fields. The fields are filled from template.hBp and lBp
 * after parseValue(), and written back through toValue(). Confirm rejects a first value that is
 * not above the second, writes both parts when either string differs, and reports changed or
 * unchanged to the delegate. The optional clear entry wipes the value. preDismiss never
 * intercepts, so a pre-cancel closes without saving.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.template.BPTemplate;
import com.lemon.template.R;
import com.lemon.template.adapter.ExAttr;
import com.lemon.util.DeviceUtil;
import com.lemon.util.StringUtil;
import com.lemon.util.ViewUtil;
import com.lemon.view.ToastCompat;

public class BPPopupDialog extends ABSPopupDialog implements View.OnClickListener,
	TextView.OnEditorActionListener, DialogInterface.OnShowListener {

	private BPTemplate template;

	private EditText etHbp = null;
	private EditText etLbp = null;
	
	/**
	 * 血压框构造函数
	 * @param mContext
	 * @param exAttr 配置-见本项目ExAttr实例(默认属性)
	 * @param template 模板 -本项目BPTemplate实例
	 */
	public BPPopupDialog(Context mContext, ExAttr exAttr, BPTemplate template) {
		super(mContext, exAttr);
		this.template = template;
		// onShow focuses the first field and raises the keyboard.
		setOnShowListener(this);
	}
		
	/**
	 * 内容方法 - 实现输入框内容
	 */
	protected View getContent() {
		if(template != null) {
			setTitle(template.label);
			setButton(0, "确定", this);
			setButton(1, "取消", this);
			// The clear entry only appears when the template allows clearing.
			if(template.canClear){
				setMenu(2, "清空", this);
			}
			// A new view is inflated on every show(), so both fields are refilled from the
			// template each time.
			View view = ViewUtil.inflate(mContext,R.layout.template_cell_bp);
			if(view != null){
				etHbp = (EditText) view.findViewById(R.id.et_hbp);
				etLbp = (EditText) view.findViewById(R.id.et_lbp);
				// Moving down from the first field goes to the second field, whose done action
				// confirms.
				etHbp.setNextFocusDownId(R.id.et_lbp);
				etLbp.setOnEditorActionListener(this);

				template.parseValue();
				etHbp.setText(template.hBp);
				etLbp.setText(template.lBp);

				// Both fields select all their text on focus, so typing replaces the current
				// value.
				etHbp.setSelectAllOnFocus(true);//选择全部文字
				etLbp.setSelectAllOnFocus(true);

				if(mExAttr != null) {//对于输入框UI属性的配置
					int bg = mExAttr.attr_dialog_input_background;
					float padding = mExAttr.attr_dialog_input_padding;
					int fontColor= mExAttr.attr_dialog_input_textColor;
					float size = mExAttr.attr_dialog_input_textSize;

					etHbp.setTextColor(fontColor);
					etHbp.setTextSize(size);
					etHbp.setPadding((int)padding, (int)padding, (int)padding, (int)padding);
					etHbp.setBackgroundResource(bg);

					etLbp.setTextColor(fontColor);
					etLbp.setTextSize(size);
					etLbp.setPadding((int)padding, (int)padding, (int)padding, (int)padding);
					etLbp.setBackgroundResource(bg);
				}
			}
			return view;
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
				String shbp = etHbp.getText().toString();
				String slbp = etLbp.getText().toString();
				// The ordering check runs only when both values are non-zero. For example, 120
				// over 80 passes, while 80 over 120 or 90 over 90 shows the toast and keeps the
				// dialog open.
				double hbp = StringUtil.toDouble(shbp);
				double lbp = StringUtil.toDouble(slbp);
				if(hbp != 0.0 && lbp != 0.0 && lbp >= hbp){
					ToastCompat.makeText(mContext, "收缩压必须大于舒张压!", Toast.LENGTH_SHORT).show();
					return;
				}
				ABSPopupDialogDelegate reference = getDelegate();

				// Compared as raw strings, so "120" against a stored "120.0" counts as changed.
				if(shbp.equals(template.hBp) && slbp.equals(template.lBp)){
					if(reference != null){
						reference.popupDialogDataUnChanged(this, template);
					}
				}else {
					template.hBp = shbp;
					template.lBp = slbp;
					template.toValue();
					if(reference != null){
						reference.popupDialogDataChanged(this,template);
					}
				}
				dismiss(CANCEL_BUTTON);
				break;
			case CANCEL_BUTTON://点击取消事件,不需要做逻辑处理
				dismiss(CLEAN_BUTTON);
				break;
			case CLEAN_BUTTON:
				// Clearing an already empty value changes and reports nothing, but the dialog
				// still closes.
				if(template.getValue() != null){
					template.setValue(null);
					template.text = null;
					template.parseValue();
					etHbp.setText(null);
					etLbp.setText(null);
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
	public boolean onEditorAction(TextView view, int action, KeyEvent event) {
		if(action== EditorInfo.IME_ACTION_DONE){//键盘回车按键监听
			// The done action on the second field presses confirm, so it goes through the same
			// ordering check.
			View ok = findViewWithTag(OK_BUTTON);
			if(ok != null) {
				ok.performClick();
			}
		}
		return false;
	}

	/**
	 * OnShow回调 - 重写回调(公共)
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		if(etHbp != null) {
			etHbp.setFocusable(true);
			etHbp.setFocusableInTouchMode(true);
			DeviceUtil du = new DeviceUtil(mContext);
			du.showIME(etHbp);
		}
	}

	@Override
	protected boolean preDismiss(int type) {
		// Always false: nothing keeps the dialog open, and no edits are saved on a pre-cancel.
		return false;
	}
}
