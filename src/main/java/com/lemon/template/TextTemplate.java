/*
 * Base for text-like template items: it keeps a click listener through a weak reference, forwards
 * view clicks to it, and leaves value-to-text and text-to-value conversion to subclasses.
 */
package com.lemon.template;

import android.view.View;

import java.lang.ref.WeakReference;

public abstract class TextTemplate extends ABSTemplate implements View.OnClickListener {

	public interface OnTemplateItemClickListener {
		public void OnItemClick(TextTemplate temp, View widget);
	}

	/**点击事件监听*/
	protected WeakReference<OnTemplateItemClickListener> reference = null;

	protected OnTemplateItemClickListener getOnTemplateItemClickListener() {
		return reference != null ? reference.get() : null;
	}

	@Override
	public void onClick(View v) {
		OnTemplateItemClickListener lis = getOnTemplateItemClickListener();
		if (lis != null) {
			lis.OnItemClick(this, v);
		}
	}

	/**
	 * 注意使用弱引用
	 * @param l
	 */
	public void setOnTemplateItemClickListener(OnTemplateItemClickListener l) {
		// Setting the same listener does nothing; otherwise the old reference is cleared and null
		// removes the listener. The listener must be held strongly elsewhere, or it may be
		// collected and clicks then do nothing.
		if (getOnTemplateItemClickListener() != l) {
			if (reference != null) {
				reference.clear();
				reference = null;
			}
			if (l != null) {
				reference = new WeakReference<OnTemplateItemClickListener>(l);
			}
		}
	}

	/** 标题 */
	public String text = "";

	/** 输入提示 */
	public String hint = "";
	
	public String dataSource;

	/** 默认值 */
	public String defValue = null;
	
	/** 断行 */
	public int section = 0;

	/**
	 * value转text
	 */
	public abstract String getTextByValue(String value);

	/**
	 * text转value
	 */
	public abstract String getValueByText(String text);
}
