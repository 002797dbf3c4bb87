/*
 * An input field whose value is two parts, hBp and lBp, joined by "/". initValueByMap reads both
 * parts from a map keyed by hCode and lCode, then rebuilds value and text through toValue.
 * parseValue splits the value back into the two parts. The static helpers do the same split and
 * join on plain strings, except that toBp puts spaces around the slash.
 */
package com.lemon.template;

import com.lemon.util.StringUtil;

import java.util.Map;

public class BPTemplate extends InputTemplate {
    public String hBp;
    public String hCode;
    public String lBp;
    public String lCode;

    public boolean bSplit = true; // 是否写ID/显示

    public boolean canClear = true;
    public void initValueByMap(Map<String, String> ids) {
        if (ids == null)
            return;
        // Both codes are needed to read the map; without them the current parts and value are
        // kept.
        if (StringUtil.isEmpty(hCode) || StringUtil.isEmpty(lCode)) return;
        hBp = ids.get(hCode);
        lBp = ids.get(lCode);
        toValue();
    }

    public void parseValue() {
        hBp = null;
        lBp = null;
        if (value == null)
            return;
        // Parts are trimmed; for example, "120 / 80" gives hBp "120" and lBp "80", while "120"
        // alone leaves lBp null.
        String arr[] = value.split("/");
        if (arr.length > 0)
            hBp = arr[0].trim();
        if (arr.length > 1)
            lBp = arr[1].trim();
    }

    public void toValue() {
        if (hBp == null)
            hBp = "";
        if (lBp == null)
            lBp = "";
        // A missing part becomes an empty string, so hBp "120" with no lBp gives "120/".
        value = hBp + "/" + lBp;
        text = value;
    }


    public static String [] parseBp(String bp) {
        String result [] = new String[]{"",""};
        if (bp == null)
            return result;
        String arr[] = bp.split("/");
        if (arr.length > 0)
            result[0] = arr[0].trim();
        if (arr.length > 1)
            result[1] = arr[1].trim();
        return result;
    }

    public static String toBp(String hb, String lb) {

        if (hb == null && lb == null)
            return "";
        // A null side becomes empty, for example toBp("120", null) gives "120 / ".
        return (hb == null?"":hb) + " / " + (lb == null?"":lb);
    }

    @Override
    public String getTextByValue(String value) {
        return value;
    }

    @Override
    public String getValueByText(String text) {
        return text;
    }
}
