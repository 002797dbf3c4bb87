/*
 * Holds a group of child templates whose value is a JSON array of string maps, one per related
 * label and keyed by its "name" entry. initValueByMap reads the label list and saved JSON from a
 * shared map, merges them into relationValueMap, writes the serialized array back to value and to
 * the map, and builds a text marking each label filled or unfilled. The give methods read entries
 * back from relationValueMap, widgetToJson and parseWidgetJson move child lists to and from JSON,
 * and add and del step curCount within 1 to maxCount.
 */
package com.lemon.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TemplateTemplate extends InputTemplate {

	public ArrayList<ABSTemplate> childList;

	/**
	 * Label to its field map; entries are only added, so repeated initValueByMap calls accumulate.
	 */
	public HashMap<String, HashMap<String,String>> relationValueMap = new HashMap<>();
	
	public String json;

	public String  relationLabels;

	public String relationAlias;

	boolean firstInit = true;

	public int maxCount = 1;

	private int curCount = 1;
	/**
	 * True when any key other than "name" has a non-empty value: {name:"A", X:""} gives false.
	 */
	private boolean hasValue(HashMap<String, String> values){
		if (values==null||values.isEmpty()){
			return false;
		}
		Iterator<String> iterator = values.keySet().iterator();
		while(iterator.hasNext()){
			String key = iterator.next();
			String value = values.get(key);
			if (StringUtil.notEmpty(value)&&!"name".equals(key)){
				return true;
			}
		}
		return false;
	}

	public static ArrayList<ABSTemplate> parseWidgetJson(String json) {
		return JSON.parseObject(json, new TypeReference<ArrayList<ABSTemplate>>() {});
	}

	public HashMap<String, String> giveRelationItemValue(String relation) {
		return relationValueMap.get(relation);
	}

	public String giveRelationItemValueJsonList(String relation){
		ArrayList<HashMap<String,String>> list= new ArrayList<>();
		// Always a one-element list; an unknown relation yields a list holding null.
		list.add(giveRelationItemValue(relation));
		String jsonText = JSON.toJSONString(list);
		return jsonText;
	}

	public ArrayList<HashMap<String,String>> giveRelationItemsValue(String relations) {
		if (relations==null)
			return null;
		ArrayList<HashMap<String,String>> list= new ArrayList<>();
		// Unknown labels are skipped and the input order is kept.
		String[] relation=relations.split(",");
		for (int i=0;i<relation.length;i++){
			if (relationValueMap.containsKey(relation[i]))
				list.add(relationValueMap.get(relation[i]));
		}
		return list;
	}


	/**
	 * 是否启用了关联项
	 */
	public boolean hasRelations() {
		return StringUtil.notEmpty(relationAlias);
	}

	public String widgetToJson() {
		if (childList == null){
			return null;
		}
		// Class names of the elements are written into the JSON.
		return JSON.toJSONString(childList, SerializerFeature.WriteClassName);
	}

	@Override
	public String getTextByValue(String code) {
		// With relations enabled, the text built by initValueByMap is returned as is.
		if (hasRelations()){
			return text;
		}
		if (StringUtil.isEmpty(code))
			return super.getTextByValue(code);
		try {
			ArrayList<HashMap<String, String>> paramList = JSON.parseObject(code, new TypeReference<ArrayList<HashMap<String, String>>>() {
			});
			// The key is the first child's id, or its name when the id is empty; non-empty values
			// are joined, so [{k:"x"},{k:""},{k:"y"}] gives "x,y". Any exception, including an
			// empty childList, falls back to the superclass.
			String key = StringUtil.isEmpty(childList.get(0).id) ? childList.get(0).name : childList.get(0).id;
			StringBuffer buffer = new StringBuffer();
			for (HashMap<String, String> map : paramList) {
				if (StringUtil.notEmpty(map.get(key))) {
					buffer.append(map.get(key));
					buffer.append(",");
				}
			}
			if (buffer.length() > 0)
				buffer.deleteCharAt(buffer.length() - 1);
			return buffer.toString();
		}catch (Exception e){
			e.printStackTrace();
		}

		return super.getTextByValue(code);
	}

	/**
	 * <pre>
	 * json字符串和map
 	 * </pre>
	 */
	public void initValueByMap(HashMap<String, String> map) {
		// Labels come from the entry under relationAlias; empty or "[]" becomes "".
		relationLabels = map.get(relationAlias);
		if (StringUtil.isEmpty(relationLabels)||"[]".equals(relationLabels)){
			relationLabels="";
		}
		// The own entry is keyed by id, or by name when id is null.
		String json = map.get(id==null?name:id);
		String[] relationLabel;
		ArrayList<HashMap<String, String>> list=null;
		try {
			list = JSON.parseObject(json, new TypeReference<ArrayList<HashMap<String, String>>>() {
			});
		}catch (Exception e){
			e.printStackTrace();
		}
		// Null or unparsable JSON leaves an empty list.
		if (list==null){
			list=new ArrayList<>();
		}
		HashMap<String, String> temp;
		for (HashMap<String, String> stringStringHashMap : list) {
			// Only maps with a non-empty name are kept; a later map with the same name replaces an
			// earlier one.
			if (StringUtil.notEmpty(stringStringHashMap.get("name"))) {
				temp = stringStringHashMap;
				relationValueMap.put(temp.get("name"), temp);
			}
		}

		relationLabel=this.relationLabels.split(",");
		for (int i=0;i<relationLabel.length;i++){
			// Labels with no saved map get a new map holding only the name; for alias "YGJD" a
			// fixed set of keys is added with empty values.
			if (!this.relationValueMap.containsKey(relationLabel[i])) {
				HashMap<String, String> item = new HashMap<>();
				item.put("name", relationLabel[i]);
				if ("YGJD".equals(alias)){
					item.put("XZCD","");
					item.put("ZYSTIMI","");
					item.put("ZJNXS","");
					item.put("SFFCBB","");
					item.put("SFCTO","");
					item.put("GHBB","");
					item.put("ZFBB","");
					item.put("SFPCI","");
					item.put("SZCL","");
					item.put("DSTGSJ_TIME","");
					item.put("TIMI","");
					item.put("ZRZJGS","");
					item.put("ZJZL","");
				}
				this.relationValueMap.put(relationLabel[i], item);
			}
		}

		// Serializes every map in relationValueMap in HashMap order, not label order, and writes
		// it back to the shared map.
		setValue(JSON.toJSONString(this.relationValueMap.values()));
		map.put(id==null?name:id,getValue());
		if (relationValueMap != null && !relationValueMap.isEmpty()){
			String[] relations = relationLabels.split(",");
			StringBuilder builder=new StringBuilder();
			for (int i = 0 ; i < relations.length ; i++){
				String name = relations[i];
				if (relationValueMap.containsKey(name)){
					//有数据
					if (!hasValue(relationValueMap.get(name))){
						builder.append(name).append("(未填)").append(",");
					}else{
						builder.append(name).append("(已填)").append(",");
					}

				}else {
					//无数据
					builder.append(name).append("(未填)").append(",");
				}

			}
			// Example: labels "A,B" where only A has a filled field give "A(已填),B(未填)".
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			text = builder.toString();
		}
	}

	public boolean add(){
		// add grows curCount up to maxCount and del shrinks it down to 1; setCurCount sets it
		// without checks.
		if(curCount < maxCount){
			curCount++;
			return true;
		}
		return false;
	}

	public boolean del(){
		if(curCount > 1){
			curCount--;
			return true;
		}
		return false;
	}

	public int getCurCount() {
		return curCount;
	}

	public void setCurCount(int count) {
		curCount = count ;
	}
}
