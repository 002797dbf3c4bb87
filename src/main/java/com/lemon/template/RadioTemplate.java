/*
 * A single-choice field over RadioItems, with the code as value and the name as text, plus options
 * for clearing, cancelling, querying, a shared unit and a top item. initCodeNameMap rebuilds the
 * code-to-name map, stores pinyin forms, turns on canQuery for lists longer than 15 and applies
 * default items. initValueByMap and toMapByValue convert between the value and a map entry under
 * this template's id that holds the chosen item's id.
 */
package com.lemon.template;

import com.lemon.template.dto.RadioItem;
import com.lemon.util.PinyinUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadioTemplate extends TextTemplate {
    public String defText = null;
    public String textName = null;
    public List<RadioItem> items;
    public LinkedHashMap<String, String> codeNameMap = null;
    public boolean canClear = true;
    public boolean canCancel = true;
    public boolean canQuery = false;
    public String unit = null; // radio 可能有整体的单位
    public String topItem = null;


    private void initDefValue() {
        if (items == null)
            return;
        for (RadioItem item : items) {
            if (item.isDefault) {
                setValue(item.code);
                break;
            }
        }
    }

    @Override
    public String getTextByValue(String value) {
        // Returns null until initCodeNameMap has run, or when value is null.
        if (codeNameMap == null || value == null) {
            return null;
        }
        return codeNameMap.get(value);
    }

    @Override
    public String getValueByText(String text) {
        if (items == null)
            return null;
        for (RadioItem item : items) {
            // The first exact name match wins.
            if (item.name.equals(text))
                return item.code;
        }
        return null;
    }

    public void initCodeNameMap() {
        if (codeNameMap == null)
            codeNameMap = new LinkedHashMap<>();
        else
            codeNameMap.clear();

        if (items != null) {
            // For example, 15 items leave canQuery false, and 16 turn it on.
            canQuery = !(items.size() <= 15);
            for (RadioItem item : items) {
                codeNameMap.put(item.code, item.name);
                item.pym = PinyinUtil.chineseToPinYinF(item.name, true);
                // Every default item calls setValue, so with several defaults the last one wins,
                // unlike initDefValue, which stops at the first.
                if (item.isDefault) {
                    setValue(item.code);
                }
            }
        }
    }

    public void initValueByMap(Map<String, String> ids) {
        String value = ids.get(id);
        String giml = null;
        if (value != null && items != null) {
            for (RadioItem iml : items) {
                // The entry is compared with each item id in string form; for example, "7" selects
                // the item whose id is 7.
                if (value.equals(String.valueOf(iml.id))) {
                    giml = iml.code;
                    break;
                }
            }
        }
        // The value is set before the fallback, so a missing or unmatched entry clears the old
        // value.
        setValue(giml);
        if (giml == null) {
            initDefValue();
        }
    }

    public void setTopItem(String topItem) {
        this.topItem = topItem;
    }

    public Map<String, String> toMapByValue() {
        Map<String,String> ids = new HashMap<>();
        String codeid = null;
        if (items != null) {
            for (RadioItem item : items) {
                if (item != null && item.code.equals(getValue())) {
                    codeid = String.valueOf(item.id);
                    break;
                }
            }
        }
        // The map is left empty when the value matches no code.
        if (codeid != null)
            ids.put(id, codeid);
        return ids;
    }
}
