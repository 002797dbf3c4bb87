/*
 * Binds a structured text item to a SpanETHelper that parses its text into an edit view.
 * setValueMap and setEmrTempsMap must be called before setSpanETHelper, because parsing starts
 * there with whatever maps are set. onInitStart and onInitEnd bracket the parse, and
 * onValueChanged takes changes only from the current helper after parsing ends, storing them in
 * value and in the shared valueMap under this id.
 */
package com.lemon.template;

import android.content.Context;

import com.lemon.template.adapter.ExAttr;
import com.lemon.template.util.SpanETHelper;
import com.lemon.template.view.ExEditText;

import java.util.HashMap;

/**
 * 公共模板结构化项
 */
public class StructTemplate extends ABSTemplate implements SpanETHelper.OnSpanHelperListener{
	/** 断行 */
	public int section = 0;
	
	/** 原始数据，交给SpanETHelper解析 */
	public String source = null;
	
	private SpanETHelper mHelper = null;
	
	/**
	 * Shared map of template id to saved value; read when building the text and updated on each
	 * accepted change.
	 */
	private HashMap<String, String> valueMap = null;
	
	private HashMap<String, ABSTemplate> emrTempsMap = null;
	
	/** 用于标记SpanETHelper对象解析完成 */
	private boolean bInitOK = false;
	
	@Override
	public void onInitEnd(SpanETHelper helper) {
		bInitOK = true;
	}
	
	@Override
	public void onInitStart(SpanETHelper helper) {
		bInitOK = false;
	}
	
	@Override
	public void onValueChanged(SpanETHelper helper, String value) {
		// Ignores changes fired during parsing and those from a helper replaced by a later
		// setSpanETHelper call.
		if (helper == mHelper && bInitOK) {
			setValue(value);
			if (valueMap != null) {
				valueMap.put(String.valueOf(id), getValue());
			}
		}
	}
	
	public void setEmrTempsMap(HashMap<String, ABSTemplate> emrTempsMap) {
		this.emrTempsMap = emrTempsMap;
	}
	
	public void setSpanETHelper(Context context, ExAttr attr, ExEditText editView) {
		mHelper = new SpanETHelper(context, attr, editView);
		mHelper.setOnSpanHelperListener(this);
		mHelper.parseString(formatHtml(), valueMap, emrTempsMap);
	}
	
	public void setValueMap(HashMap<String, String> valueMap) {
		this.valueMap = valueMap;
	}
	
	private String formatHtml() {		
		// source must be non-null; a saved value under this id replaces it.
		String html = new String(source);
		if (valueMap != null && id != null) {
			String value = valueMap.get(id);
			if (value != null) {
				html = new String(value);
			}
		}	
		
		//转换中文符号，以适应内部正则表达式
		html = html.replaceAll("，", ",");
		// Full-width comma and colon are turned into ASCII ones before parsing.
		html = html.replaceAll("：", ":");
		return html;
	}
}
