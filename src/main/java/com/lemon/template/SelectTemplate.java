/*
 * Holds a multi-select list of SelectItem options and converts the selection between
 * comma-separated codes, option names, a JSON array string and a map of item id to "true"/"false".
 * When bJson is set, setValue stores the value as a JSON array and getValue turns it back into a
 * comma list, so getRealValue gives the stored form while getValue gives the plain one.
 * getTextByValue resolves codes through codeNameMap, so initCodeNameMap must run first or it
 * returns null. initValueByMap builds the selection from id flags and falls back to the items
 * marked default when none is "true".
 */
package com.lemon.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lemon.template.dto.SelectItem;
import com.lemon.util.PinyinUtil;
import com.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共模板多选
 */
public class SelectTemplate extends TextTemplate {

	/**
	 * Option list; getValueByText and initDefValue emit codes in this order.
	 */
	public List<SelectItem> items;
 
	/**
	 * Code to name, filled in item order by initCodeNameMap; a repeated code keeps the last name.
	 */
	public LinkedHashMap<String, String> codeNameMap;
	 
	public boolean canAll = true; 
	 
	/**
	 * Set by initCodeNameMap to true only when there are more than 15 items.
	 */
	public boolean canQuery = false; 
	
	/**
	 * Chooses the stored format: JSON array string when true, plain comma list when false.
	 */
	public boolean bJson = false;
	
	/**
	 * Joins the codes of default items in list order, e.g. items a(default), b, c(default) give
	 * "a,c"; with no default item the value is left unchanged.
	 */
	private void initDefValue() {
		if (items == null) {
			return;
		}
		StringBuilder sb = null;
		for (SelectItem it : items) {
			if (it.isDefault) {
				if (sb == null) {
					sb = new StringBuilder();
				} else {
					sb.append(",");
				}
				sb.append(it.code);
			}
		}
		if (sb != null) {
			setValue(sb.toString());
		}
	}
	
	/**
	 * 将“，”分割的code字符串转为json的code数组
	 * @param code
	 */
	public static String toJsonValue(String code) {
		if (code == null) {
			return code;
		}
		// Only input that is not JSON is converted, and empty pieces are skipped, so "a,,b"
		// becomes ["a","b"]; JSON input is returned unchanged.
		if (StringUtil.notJsonData(code)) {
			JSONArray array = new JSONArray();
			String[] codes = code.split(",");
			if (codes.length > 0) {
				for (String co : codes) {
					if (StringUtil.notEmpty(co)) {
						array.add(co);
					}
				}
			}
			code = array.toJSONString();
		}
		return code;
	}
	/**
	 * 将json的code数组转为“，”分割的code字符串
	 * @param jsonCodes
	 */
	public static String toNorValue(String jsonCodes) {
		if (jsonCodes == null) {
			return jsonCodes;
		}
		// Reverse of toJsonValue: ["a","b"] becomes "a,b"; input that is not a JSON array is
		// returned unchanged.
		if (StringUtil.isJsonArray(jsonCodes)) {
			JSONArray array = JSON.parseArray(jsonCodes);
			if (array != null) {
				int count = array.size();
				List<String> ary = new ArrayList<>();
				for (int i = 0; i < count; i++) {
					ary.add(array.getString(i));
				}
				jsonCodes = StringUtil.parseStrList(ary, ",");
			}
		}
		return jsonCodes;
	}
	
	/**
	 * 得到数据库存储数据
	 */
	public String getRealValue() {
		// Returns the field as stored, which is the JSON array form when bJson is set.
		return value;
	}
	
	@Override
	public String getTextByValue(String code) {	
		if (codeNameMap == null || code == null) {
			return null;
		}
		// Each code is trimmed before lookup and unknown codes are dropped: with map {1:A, 2:B},
		// "1, 3" gives "A"; null when nothing matches.
		String[] codes = code.split(",");
		StringBuilder sb = null;
		for (String co : codes) {
			String name = codeNameMap.get(co.trim());
			if (name != null) {
				if (sb == null) {
					sb = new StringBuilder();
				} else {
					sb.append(",");
				}
				sb.append(name);
			}
		}
		if (sb != null) {
			return sb.toString();
		}
		return null;
	}

	@Override
	public String getValue() {
		if (bJson) {
			return toNorValue(value);
		}
		return value;
	}

	@Override
	public String getValueByText(String text) {		
		if (items == null || text == null) {
			return null;
		}
		String[] nameStr = text.split(",");
	
		// Matching is exact on the untrimmed names, and the result follows the option order, not
		// the text order: with items 1:A, 2:B, text "B,A" gives "1,2".
		if (nameStr.length > 0) {
			// This local list shadows the field; the loop below reads the options through
			// this.items.
			List<String> items = new ArrayList<String>();
			for(String item:nameStr) {
				if (StringUtil.notEmpty(item))
					items.add(item);
			}	
	
			StringBuilder sb = null;
			for (SelectItem item : this.items) {
				if (items.contains(item.name)) {
					if (sb == null) {
						sb = new StringBuilder();
					} else {
						sb.append(",");
					}
					sb.append(item.code);
				}
			}
			if (sb != null) {
				return sb.toString();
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
			canQuery = items.size() > 15;
			Iterator<?> it = items.iterator();
			while (it.hasNext()) {
				// The pym field is filled from PinyinUtil.chineseToPinYinF on the item name.
				SelectItem item = (SelectItem) it.next();
				item.pym = PinyinUtil.chineseToPinYinF(item.name, true);
				codeNameMap.put(item.code, item.name);
			}
		}
	}

	public void initValueByMap(Map<String, String> data) {
		// Expects items and data to be non-null.
		Iterator<?> it = items.iterator();
		StringBuilder sb = null;
		while (it.hasNext()) {
			SelectItem item = (SelectItem) it.next();
			// Keys are item ids as strings; only the exact string "true" selects an item.
			String val = (String) data.get(String.valueOf(item.id));
			if (val != null) {
				if (val.equals("true")) {
					if (sb == null) {
						sb = new StringBuilder();
						sb.append(item.code);
					} else {
						sb.append(",");
						sb.append(item.code);
					}
				}
			}
		}
		if (sb != null) {
			setValue(sb.toString());
		}
		// No item was flagged true, so the default items supply the value.
		if (sb == null) {
			initDefValue();
		}
	}
	
	
	
	@Override
	public void setValue(String value) {
		if (bJson) {
			this.value = toJsonValue(value);
		} else {
			this.value = value;
		}
	}

	/**
	 * 将value转化为map(值为true或false)，与items中选项的id对应
	 */
	public Map<String, String> toMapByValue() {
		List<String> vls = null;
		try{
			// A null value makes the split throw; the catch leaves vls null and every item is then
			// mapped to "false".
			vls = Arrays.asList(getValue().split(","));
		} catch(Exception e) {

		}
		Map<String, String> map = new HashMap<String, String>();
		Iterator<?> it = items.iterator();
		while (it.hasNext()) {
			SelectItem item = (SelectItem) it.next();
			// Codes are compared exactly, without trimming.
			if (vls != null && vls.contains(item.code)) {
				map.put(String.valueOf(item.id), "true");
			} else {
				map.put(String.valueOf(item.id), "false");
			}
		}
		return map;
	}
}
