/*
 * Turns template definitions into ABSTemplate form objects from three kinds of input. XML template
 * streams and assets are read with a pull parser, and each tag's attributes are copied by
 * reflection onto the public fields of the same name. JSON item objects are mapped by their
 * inputType and dataType, then expanded recursively with their dependent child items. HTML
 * fragments are flattened by jsoup into text and insertBlock records. A region list is also loaded
 * from a JSON asset. The methods share no state and can be called in any order.
 */
package com.lemon.template.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lemon.template.ABSTemplate;
import com.lemon.template.BPTemplate;
import com.lemon.template.ComboTemplate;
import com.lemon.template.DateTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.RadioTemplate;
import com.lemon.template.SelectTemplate;
import com.lemon.template.SpinnerTemplate;
import com.lemon.template.StructTemplate;
import com.lemon.template.TitleTemplate;
import com.lemon.template.dto.RadioItem;
import com.lemon.template.dto.RegionItem;
import com.lemon.template.dto.SelectItem;
import com.lemon.util.ReflectUtil;
import com.lemon.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ParseUtil extends ReflectUtil {

    /**
     * Scans values in order and returns the first object whose "code" string equals remark. A
     * blank remark, a null or empty array, or no match all give null. Null entries in the array
     * are skipped.
     */
    private static JSONObject getValueObjByRemark(String remark, JSONArray values) {
        if (StringUtil.isEmpty(remark) || values == null || values.isEmpty())
            return null;
        int size = values.size();
        JSONObject json;
        for (int i = 0; i < size; i++) {
            json = values.getJSONObject(i);
            // code和remark相等，则获取到value值
            if (json != null && remark.equals(json.getString("code")))
                return json;
        }
        return null;
    }

    /**
     * Copies each XML attribute of the current tag onto the public field of the same name, found
     * with getField, so inherited public fields also count. Attributes with no matching field are
     * ignored.
     */
    private static void initAttribute(Object target, XmlPullParser parser) {
        if (target == null || parser == null)
            return;

        // The parser must still be positioned on the START_TAG, because attribute accessors only
        // describe the current start tag. The caller invokes this before advancing.
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            Field field = null;
            String name = parser.getAttributeName(i);
            try {
                field = target.getClass().getField(name);
            } catch (Exception e) {
                continue;
            }
            // A value that fails to parse throws inside this try and is swallowed, so the field
            // keeps its prior value. For example, "abc" on an int field changes nothing, and so
            // does "08": its remainder "8" is all digits but is not valid octal.
            try {
                String valueStr = parser.getAttributeValue(i);
                // Each type code returned by getFieldType picks one setter. A code outside 1 to 8
                // matches no case and leaves the field untouched.
                switch (getFieldType(field)) {
                    case 1: // boolean
                        field.setBoolean(target, Boolean.parseBoolean(valueStr));
                        break;
                    case 2: // byte
                        field.setByte(target, Byte.parseByte(valueStr));
                        break;
                    case 3: // short
                        field.setShort(target, Short.parseShort(valueStr));
                        break;
                    case 4: // int，支持八进制和十六进制写法
                        // A leading 0 before more characters switches the radix ("0" alone is
                        // 0). The rest is read as octal, so "017" sets 15, and for "0x10" the
                        // digits after x are read as hex, setting 16. If the remainder fits
                        // neither form, the field keeps its current value.
                        if (valueStr.startsWith("0") && valueStr.length() > 1) {
                            String s = valueStr.substring(1);
                            if (TextUtils.isDigitsOnly(s)) {
                                field.setInt(target, Integer.valueOf(s, 8));
                            } else {
                                if (s.startsWith("x")) {
                                    s = s.substring(1);
                                    if (s.matches("[0-9a-fA-F]+")) {
                                        field.setInt(target, Integer.valueOf(s, 16));
                                    }
                                }
                            }
                        } else {
                            // Plain decimal text, including negative values such as "-5", goes
                            // straight to parseInt.
                            field.setInt(target, Integer.parseInt(valueStr));
                        }
                        break;
                    case 5: // long
                        field.setLong(target, Long.parseLong(valueStr));
                        break;
                    case 6: // float
                        field.setFloat(target, Float.parseFloat(valueStr));
                        break;
                    case 7: // double
                        field.setDouble(target, Double.parseDouble(valueStr));
                        break;
                    case 8: // String
                        field.set(target, valueStr);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens the named asset and hands the stream to parseTemplateStream. The finally block closes
     * the stream only after parsing has finished. A missing asset gives null, and so does a parse
     * failure, because the parser returns null in that case.
     */
    public static ArrayList<ABSTemplate> parseAssetsFile(Context context, String asset) {
        InputStream ins = null;
        try {
            AssetManager manager = context.getAssets();
            ins = manager.open(asset);
            return parseTemplateStream(ins);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads the fixed asset "region.json" line by line, decoding it with the platform default
     * charset, and parses the whole text as a JSON array of RegionItem. Any failure is printed and
     * null is returned.
     */
    public static ArrayList<RegionItem> parseAssetsRegion(Context context) {
        InputStream ins = null;
        BufferedReader br = null;
        AssetManager manager = context.getAssets();
        try {
            ins = manager.open("region.json");
            br = new BufferedReader(new InputStreamReader(ins));
            StringBuffer buffer = new StringBuffer();
            String data;
            // Lines are joined without separators. JSON whitespace between tokens can be dropped
            // safely, but a string value that spans a line break loses that break.
            while ((data = br.readLine()) != null) {
                buffer.append(data);
            }
            String result = buffer.toString();
            List<RegionItem> items = JSON.parseArray(result, RegionItem.class);
            return (ArrayList<RegionItem>) items;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Walks the children of e depth-first and appends one record per piece, in document order, so
     * nesting is flattened into a single sequence.
     */
    private static void parseElement(ArrayList<CharacterStyleInfo> list, Element e) {
        if (list == null || e == null)
            return;
        List<Node> nodes = e.childNodes();
        if (nodes != null && !nodes.isEmpty()) {
            Element el;
            for (Node node : nodes) {
                // A text node yields a record with no id or code. Its text serves as both the text
                // and the tag, and the final argument 0 marks it as plain text.
                if (node instanceof TextNode) {
                    String text = ((TextNode) node).text();
                    list.add(new CharacterStyleInfo(null, null, text, text, 0));
                } else if (node instanceof Element) {
                    el = (Element) node;
                    String clz = el.attr("class");
                    // The class must equal "insertBlock" exactly. A multi-class value such as
                    // "insertBlock red" falls to the recursive branch, and its children are
                    // flattened instead.
                    if (clz != null && clz.equals("insertBlock")) {
                        String emrid = el.attr("emrid");
                        String emrcode = el.attr("emrcode");
                        String text = el.attr("text");
                        // jsoup's attr returns an empty string for a missing attribute. The tag is
                        // therefore read only when hasAttr confirms "val" is present, and null
                        // means "no val" rather than an empty value. The insertBlock element's own
                        // children are not visited.
                        String tag = null;
                        if (el.hasAttr("val"))
                            tag = el.attr("val");
                        list.add(new CharacterStyleInfo(emrid, emrcode, text, tag, 1));
                    } else {
                        // Any other element, such as a span or p, adds nothing itself. Its
                        // children are spliced into the list at this position.
                        parseElement(list, el);
                    }
                }
            }
        }
    }

    /**
     * Builds a single template from one JSON item, choosing the class by inputType and, for input
     * and textarea, also by dataType. The JSON "code" becomes the template's name, "name" becomes
     * its label and "title" becomes its hint. An unrecognized inputType or dataType ends at the
     * final return and yields null.
     */
    private static ABSTemplate parseJson(JSONObject json) {
        if (json == null)
            return null;
        String inputType = json.getString("inputType");
        // Items with no inputType never produce a template. The text lookup's result is discarded.
        if (inputType == null) {
            StringUtil.notEmpty(json.getString("text"));
            return null;
        }
        if (inputType.equals("input") || inputType.equals("textarea")) {
            String dataType = json.getString("dataType");
            if (dataType == null)
                return null;
            if (dataType.equals("number")) {
                InputTemplate input = new InputTemplate();
                input.id = json.getString("id");
                input.name = json.getString("code");
                input.label = json.getString("name");
                input.defValue = json.getString("defaultValue");
                // Only the number variant sets type. The varchar branch below leaves
                // InputTemplate's default type in place.
                input.type = 3;
                input.lenth = json.getString("max");
                input.required = json.getBooleanValue("required");
                input.unit = json.getString("unit");
                input.hint = json.getString("title");
                input.sysCode = json.getString("sysCode");
                return input;
            } else if (dataType.equals("varchar")) {
                InputTemplate input = new InputTemplate();
                input.id = json.getString("id");
                input.name = json.getString("code");
                input.label = json.getString("name");
                input.defValue = json.getString("defaultValue");
                input.lenth = json.getString("max");
                input.required = json.getBooleanValue("required");
                input.unit = json.getString("unit");
                input.hint = json.getString("title");
                input.sysCode = json.getString("sysCode");
                return input;
            } else if (dataType.equals("date")) {
                DateTemplate t = new DateTemplate();
                t.id = json.getString("id");
                t.name = json.getString("code");
                t.label = json.getString("name");
                t.defValue = json.getString("defaultValue");
                t.format = "yyyy-MM-dd";
                t.type = 273;
                t.required = json.getBooleanValue("required");
                t.hint = json.getString("title");
                t.sysCode = json.getString("sysCode");
                return t;
            } else if (dataType.equals("time")) {
                DateTemplate t = new DateTemplate();
                t.id = json.getString("id");
                t.name = json.getString("code");
                t.label = json.getString("name");
                t.defValue = json.getString("defaultValue");
                t.format = "HH:mm:ss";
                t.type = 1118208;
                t.required = json.getBooleanValue("required");
                t.hint = json.getString("title");
                t.sysCode = json.getString("sysCode");
                return t;
            } else if (dataType.equals("datetime")) {
                DateTemplate t = new DateTemplate();
                t.id = json.getString("id");
                t.name = json.getString("code");
                t.label = json.getString("name");
                t.defValue = json.getString("defaultValue");
                t.required = json.getBooleanValue("required");
                t.hint = json.getString("title");
                t.sysCode = json.getString("sysCode");
                return t;
            }
        } else if (inputType.equals("single")) {
            RadioTemplate t = new RadioTemplate();
            t.id = json.getString("id");
            t.name = json.getString("code");
            t.label = json.getString("name");
            t.defValue = json.getString("defaultValue");
            t.remark = json.getString("remark");
            t.dataSource = json.getString("dataSource");
            // initCodeNameMap runs after items are assigned, and before getValue() supplies a
            // default when the JSON gave no defaultValue.
            t.items = parseRadioItems(json.getJSONArray("values"));
            t.initCodeNameMap();
            if (t.defValue == null)
                t.defValue = t.getValue();
            t.sysCode = json.getString("sysCode");
            t.hint = json.getString("title");
            return t;
        } else if (inputType.equals("multiple")) {
            // Multiple-choice items get no fallback, so defValue stays null when defaultValue is
            // absent.
            SelectTemplate t = new SelectTemplate();
            t.id = json.getString("id");
            t.name = json.getString("code");
            t.label = json.getString("name");
            t.defValue = json.getString("defaultValue");
            t.remark = json.getString("remark");
            t.dataSource = json.getString("dataSource");
            t.items = parseSelectItems(json.getJSONArray("values"));
            t.initCodeNameMap();
            t.sysCode = json.getString("sysCode");
            t.hint = json.getString("title");
            return t;
        } else if (inputType.equals("structure")) {
            StructTemplate t = new StructTemplate();
            t.id = json.getString("id");
            t.name = json.getString("code");
            t.label = json.getString("name");
            // For a structure item, the "content" string is stored as source, and no default value
            // or remark is read.
            t.source = json.getString("content");
            t.sysCode = json.getString("sysCode");
            return t;
        } else if (inputType.equals("inputsel")) { // 输入，下拉选择框
            SpinnerTemplate t = new SpinnerTemplate();
            t.id = json.getString("id");
            t.name = json.getString("code");
            t.label = json.getString("name");
            t.defValue = json.getString("defaultValue");
            t.remark = json.getString("remark");
            t.dataSource = json.getString("dataSource");
            // The spinner reuses the single-choice item parsing and default fallback, so its items
            // are RadioItem objects.
            t.items = parseRadioItems(json.getJSONArray("values"));
            t.initCodeNameMap();
            if (t.defValue == null)
                t.defValue = t.getValue();
            t.sysCode = json.getString("sysCode");
            t.hint = json.getString("title");
            return t;
        }
        return null;
    }

    /**
     * Converts a JSON values array into RadioItem objects, dropping entries flagged deleted. A
     * null array gives null, and an empty one gives an empty list.
     */
    private static List<RadioItem> parseRadioItems(JSONArray values) {
        if (values == null)
            return null;
        List<RadioItem> list = new ArrayList<>();
        int count = values.size();
        JSONObject jsonObject;
        for (int i = 0; i < count; i++) {
            jsonObject = values.getJSONObject(i);
            if (jsonObject.getBooleanValue("deleted"))
                continue;
            // The numeric id is used both as the int id and as its decimal string. fastjson's
            // getIntValue yields 0 for a missing key, so items without an id all get 0 and "0".
            RadioItem p = new RadioItem(jsonObject.getIntValue("id"),
                    String.valueOf(jsonObject.getIntValue("id")),
                    jsonObject.getString("value"));
            p.tag = jsonObject.getString("code");
            p.isDefault = jsonObject.getBooleanValue("isDefault");
            try {
                // A displayOrder that cannot be read as an int throws here and is caught, so that
                // item keeps the default order value.
                p.order = jsonObject.getIntValue("displayOrder");
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(p);
        }

        // Sorts ascending by order. Collections.sort is stable, so items with equal order keep
        // their JSON sequence: orders 2, 1, 2 for items a, b, c end up as b, a, c.
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<RadioItem>() {
                @Override
                public int compare(RadioItem a, RadioItem b) {
                    return a.order - b.order;
                }
            });
        }
        return list;
    }

    /**
     * Does the same conversion for SelectItem. Here, however, the whole item sits inside the try,
     * so an entry that fails to convert is skipped rather than aborting the list.
     */
    private static List<SelectItem> parseSelectItems(JSONArray values) {
        if (values == null)
            return null;
        List<SelectItem> list = new ArrayList<>();
        int count = values.size();
        JSONObject jsonObject;
        for (int i = 0; i < count; i++) {
            try {
                jsonObject = values.getJSONObject(i);
                if (jsonObject.getBooleanValue("deleted"))
                    continue;
                SelectItem p = new SelectItem(jsonObject.getIntValue("id"),
                        String.valueOf(jsonObject.getIntValue("id")),
                        jsonObject.getString("value"));
                p.tag = jsonObject.getString("code");
                p.isDefault = jsonObject.getBooleanValue("isDefault");
                // displayOrder is never read in this method. The sort below therefore compares
                // whatever order the SelectItem constructor left, and stability keeps input
                // sequence when those values tie.
                list.add(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (list.size() > 1) {
            Collections.sort(list, new Comparator<SelectItem>() {
                @Override
                public int compare(SelectItem a, SelectItem b) {
                    return a.order - b.order;
                }
            });
        }
        return list;
    }

    /**
     * Turns an HTML fragment into a flat list of text and insertBlock records. A null or empty
     * string gives null.
     */
    public static ArrayList<CharacterStyleInfo> parseSpanInfo(String html) {
        if (StringUtil.isEmpty(html))
            return null;
        // &nbsp; entities are removed outright, not turned into spaces.
        html = html.replaceAll("&nbsp;", "");
        // Jsoup.parse wraps a fragment in html and body elements, so the content is walked from
        // body().
        Document doc = Jsoup.parse(html);
        if (doc == null || doc.body() == null)
            return null;
        ArrayList<CharacterStyleInfo> list = new ArrayList<>();
        parseElement(list, doc.body());
        return list;
    }

    /**
     * Reads an XML template document in one pass with a pull parser, checking the event type,
     * handling it, then calling next() until END_DOCUMENT. Any exception logs the message and
     * returns null, discarding templates already built.
     */
    public static ArrayList<ABSTemplate> parseTemplateStream(InputStream ins) {
        try {
            ArrayList<ABSTemplate> templates = new ArrayList<>();
            XmlPullParser parser = null;
            parser = XmlPullParserFactory.newInstance().newPullParser();
            // The stream is always decoded as UTF-8, regardless of any encoding the document
            // declares.
            parser.setInput(ins, "UTF-8");

            // Each of these holds the template whose start tag has been seen but not yet its end
            // tag. Templates of one kind cannot nest: a second start tag of the same kind replaces
            // the pending one.
            InputTemplate inputTemplate = null;
            BPTemplate bpTemplate = null;
            RadioTemplate radioTemplate = null;
            SpinnerTemplate spinnerTemplate = null;
            SelectTemplate selectTemplate = null;
            ComboTemplate comboTemplate = null;
            DateTemplate dateTemplate = null;
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName();
                    if (nodeName != null) {
                        // A title is complete at its start tag and is added immediately. Every
                        // other kind is added only when its end tag arrives, which keeps the
                        // output in the order of closing tags.
                        if (nodeName.equals("title")) {
                            TitleTemplate title = new TitleTemplate();
                            initAttribute(title, parser);
                            templates.add(title);
                        } else if (nodeName.equals("input")) {
                            inputTemplate = new InputTemplate();
                            initAttribute(inputTemplate, parser);
                        } else if (nodeName.equals("bp")) {
                            bpTemplate = new BPTemplate();
                            initAttribute(bpTemplate, parser);
                        } else if (nodeName.equals("radio")) {
                            radioTemplate = new RadioTemplate();
                            // The list and map are created before initAttribute so that nested
                            // item tags have somewhere to go even when the tag carries no
                            // attributes.
                            radioTemplate.items = new ArrayList<>();
                            radioTemplate.codeNameMap = new LinkedHashMap<>();
                            initAttribute(radioTemplate, parser);
                        } else if (nodeName.equals("spinner")) {
                            spinnerTemplate = new SpinnerTemplate();
                            spinnerTemplate.items = new ArrayList<>();
                            spinnerTemplate.codeNameMap = new LinkedHashMap<>();
                            initAttribute(spinnerTemplate, parser);
                        } else if (nodeName.equals("select")) {
                            selectTemplate = new SelectTemplate();
                            selectTemplate.items = new ArrayList<>();
                            selectTemplate.codeNameMap = new LinkedHashMap<>();
                            initAttribute(selectTemplate, parser);
                        } else if (nodeName.equals("combo")) {
                            comboTemplate = new ComboTemplate();
                            comboTemplate.items = new ArrayList<>();
                            comboTemplate.codeNameMap = new LinkedHashMap<>();
                            initAttribute(comboTemplate, parser);
                        } else if (nodeName.equals("date")) {
                            dateTemplate = new DateTemplate();
                            initAttribute(dateTemplate, parser);
                        } else if (nodeName.equals("item")) {
                            if (radioTemplate != null) {
                                RadioItem item = new RadioItem();
                                initAttribute(item, parser);
                                radioTemplate.items.add(item);
                                radioTemplate.codeNameMap.put(item.code, item.name);
                            }
                            if (spinnerTemplate != null) {
                                RadioItem item = new RadioItem();
                                initAttribute(item, parser);
                                spinnerTemplate.items.add(item);
                                spinnerTemplate.codeNameMap.put(item.code, item.name);
                            }
                            if (selectTemplate != null) {
                                SelectItem item = new SelectItem();
                                initAttribute(item, parser);
                                selectTemplate.items.add(item);
                                selectTemplate.codeNameMap.put(item.code, item.name);
                            }
                            if (comboTemplate != null) {
                                SelectItem item = new SelectItem();
                                initAttribute(item, parser);
                                comboTemplate.items.add(item);
                                comboTemplate.codeNameMap.put(item.code, item.name);
                            }
                        }
                    }
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    String nodeName = parser.getName();
                    if (nodeName != null) {
                        if (nodeName.equals("input")) {
                            templates.add(inputTemplate);
                            inputTemplate = null;
                        } else if (nodeName.equals("bp")) {
                            templates.add(bpTemplate);
                            bpTemplate = null;
                        } else if (nodeName.equals("radio")) {
                            // initCodeNameMap is called only once every nested item has been
                            // collected.
                            if (radioTemplate != null)
                                radioTemplate.initCodeNameMap();
                            templates.add(radioTemplate);
                            radioTemplate = null;
                        } else if (nodeName.equals("spinner")) {
                            if (spinnerTemplate != null)
                                spinnerTemplate.initCodeNameMap();
                            templates.add(spinnerTemplate);
                            spinnerTemplate = null;
                        } else if (nodeName.equals("select")) {
                            if (selectTemplate != null)
                                selectTemplate.initCodeNameMap();
                            templates.add(selectTemplate);
                            selectTemplate = null;
                        } else if (nodeName.equals("combo")) {
                            if (comboTemplate != null)
                                comboTemplate.initCodeNameMap();
                            templates.add(comboTemplate);
                            comboTemplate = null;
                        } else if (nodeName.equals("date")) {
                            templates.add(dateTemplate);
                            dateTemplate = null;
                        }
                    }
                }

                parser.next();
            }
            return templates;
        } catch (Exception e) {
            Log.e("解析xml出错", e.getMessage());
            return null;
        }
    }

    /**
     * Parses one JSON item and its dependants into a flat, pre-order list. Each item may be
     * preceded by a separator title, and single or multiple items are followed by their children
     * parsed recursively. A null item or one parseJson rejects gives an empty list, and its
     * children are not visited.
     */
    public static ArrayList<ABSTemplate> parseWithDeps(JSONObject itemJson, boolean hide, String cascade) {
        ArrayList<ABSTemplate> list = new ArrayList<>();
        if (itemJson == null)
            return list;
        ABSTemplate template = ParseUtil.parseJson(itemJson);
        if (template == null)
            return list;
        // Children are parsed with hide set and cascade set to the id of their immediate parent.
        // For items A, then child B, then grandchild C, B gets cascade A and C gets cascade B.
        if (hide) {
            template.hide = true;
            template.isChild = true;
            template.cascade = cascade;
        }
        // parseJson sets remark only for single, multiple and inputsel items. The remark's
        // matching entry in emrTemplateItem.values is turned into a title placed just before the
        // template, with that entry's value as label and its id stored in regex.
        if (StringUtil.notEmpty(template.remark)) {
            JSONObject emrTemplateItem = itemJson.getJSONObject("emrTemplateItem");
            if (emrTemplateItem != null) {
                JSONArray rules = emrTemplateItem.getJSONArray("values");
                JSONObject json = getValueObjByRemark(template.remark, rules);
                if (json != null) {
                    TitleTemplate titleTemplate = new TitleTemplate();
                    titleTemplate.label = json.getString("value");
                    titleTemplate.name = template.remark;
                    // The title copies the template's visibility and cascade, so showing or hiding
                    // the dependent item treats both together.
                    titleTemplate.hide = template.hide;
                    titleTemplate.isChild = template.isChild;
                    titleTemplate.cascade = template.cascade;
                    titleTemplate.regex = json.getString("id");
                    list.add(titleTemplate); // 分隔提示信息
                }
            }
        }
        list.add(template);
        String inputType = itemJson.getString("inputType");
        // single或multiple类型时，寻找依赖项
        String id = itemJson.getString("id");
        // Only single and multiple items look for dependants. An inputsel item with
        // emrTemplateItems adds no children.
        if (inputType != null && (inputType.equals("single") || inputType.equals("multiple"))) {
            JSONArray array = itemJson.getJSONArray("emrTemplateItems");
            if (array != null) {
                JSONObject json;
                ArrayList<ABSTemplate> list2;
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    json = array.getJSONObject(i);
                    list2 = parseWithDeps(json, true, id);
                    // Children that parse to nothing add nothing, so an unsupported child is
                    // skipped while its siblings are still processed.
                    if (list2.size() > 0)
                        list.addAll(list2);
                }
            }
        }
        return list;
    }
}
