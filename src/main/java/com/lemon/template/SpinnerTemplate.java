/*
 * Holds a single-choice dropdown over RadioItem options, converting between a code and its display
 * name. initCodeNameMap builds the code-to-name map and applies default items, while
 * initValueByMap picks the option whose id is stored under this template's id. getTextByValue has
 * a side effect: when a code has no name it becomes the text and the value is cleared.
 */
package com.lemon.template;

import com.lemon.template.dto.RadioItem;
import com.lemon.util.PinyinUtil;
import com.lemon.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共模板单选下拉
 */
public class SpinnerTemplate extends TextTemplate {

	public List<RadioItem> items;

	public LinkedHashMap<String, String> codeNameMap = null;

	public boolean canClear = true;

	public boolean canQuery = true;
	
	public String unit = null;
	
	public int type = 0;

	/**
	 * Only the first default item is applied, unlike initCodeNameMap, where the last one wins.
	 */
	private void initDefValue() {
		if (items == null) {
			return;
		}
		for (RadioItem it : items) {
			if (it.isDefault) {
				setValue(it.code);
				break;
			}
		}
	}
	
	@Override
	public String getTextByValue(String code) {
		if (codeNameMap != null && code != null) {
			String name = codeNameMap.get(code);
			if (StringUtil.notEmpty(name)) {
				return name;
			}
		}
		// Unknown code or empty name: the code itself becomes the text and the value is cleared,
		// so the input code is returned.
		this.text = code;
		setValue(null);
		return this.text;
	}

	@Override
	public String getValueByText(String text) {
		if (items != null) {
			for (RadioItem item : items) {
				// Exact, case-sensitive name match; the first matching item wins.
				if (item.name.equals(text)) {
					return item.code;
				}
			}
		}
		return null;
	}

	public void initCodeNameMap() {
		if (codeNameMap == null) {
			codeNameMap = new LinkedHashMap<String, String>();
		} else {
			codeNameMap.clear();
		}

		if (items != null) {
			Iterator<?> it = items.iterator();
			while (it.hasNext()) {
				RadioItem item = (RadioItem) it.next();
				codeNameMap.put(item.code, item.name);
				item.pym = PinyinUtil.chineseToPinYinF(item.name, true);
				// Each default item overwrites the value, so with several defaults the last one
				// stays.
				if (item.isDefault) {
					setValue(item.code);
				}
			}
		}
	}

	public void initValueByMap(Map<String, String> data) {
		// The stored entry is the id of the chosen item, e.g. "3" selects the item whose id is 3.
		String val = data.get(String.valueOf(id));
		String value = null;
		if (val != null && items != null) {
			Iterator<?> it = items.iterator();
			while (it.hasNext()) {
				RadioItem item = (RadioItem) it.next();
				if (val.equals(String.valueOf(item.id))) {
					value = item.code;
					break;
				}
			}
		}
		// The value is cleared before defaults apply, so an unmatched entry does not keep an older
		// selection.
		setValue(value);
		if (value == null) {
			initDefValue();
		}
	}
}
