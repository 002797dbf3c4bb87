/*
 * A single-choice field over RadioItems, where the value is an item's code and the text is its
 * name. initCodeNameMap must run before getTextByValue can return names. initValueByMap and
 * toMapByValue convert between the value and a map entry under this template's id that holds the
 * chosen item's id as a string. When no item matches, initValueByMap falls back to the first
 * default item.
 */
package com.lemon.template;

import com.lemon.template.dto.RadioItem;
import com.lemon.util.PinyinUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupTemplate extends TextTemplate {

    public List<RadioItem> items;

    public LinkedHashMap<String, String> codeNameMap = null;

    private void initDefValue() {
        if (items == null)
            return;

        for (RadioItem giml : items) {
            // Only the first default item counts; without one, the value stays as set before.
            if (giml.isDefault) {
                setValue(giml.code);
                break;
            }
        }
    }

    @Override
    public String getTextByValue(String value) {
        if (codeNameMap == null || value == null) {
            return null;
        }
        // Returns null until initCodeNameMap has filled codeNameMap.
        return codeNameMap.get(value);
    }

    @Override
    public String getValueByText(String text) {
        if (items == null)
            return null;
        for (RadioItem iml : items) {
            // Matches by exact name and returns the first matching item's code; text that matches
            // no name gives null.
            if (iml.name.equals(text))
                return iml.code;
        }
        return null;
    }

    public void initCodeNameMap() {
        if (codeNameMap == null)
            codeNameMap = new LinkedHashMap<>();
        else
            codeNameMap.clear();

        if (items != null) {
            for (RadioItem item : items) {
                codeNameMap.put(item.code, item.name);
                item.pym = PinyinUtil.chineseToPinYinF(item.name, true);
            }
        }
    }

    public void initValueByMap(Map<String, String> ids) {
        // The map entry holds an item id, not a code, so it is compared with each id in string
        // form; for example, entry "3" selects the code of the item whose id is 3.
        String value = ids.get(id);
        String giml = null;
        if (value != null && items != null) {
            for (RadioItem iml : items) {
                if (value.equals(String.valueOf(iml.id))) {
                    giml = iml.code;
                    break;
                }
            }
        }
        // The value is set even when null, which clears any earlier choice before a default may be
        // applied.
        setValue(giml);
        if (giml == null) {
            initDefValue();
        }
    }

    public Map<String, String> toMapByValue() {
        Map<String,String> ids = new HashMap<>();
        String codeid = null;
        if (items != null) {
            for (RadioItem item : items) {
                // The current value is compared against each code, and the first match's id is
                // written back.
                if (item != null && item.code.equals(getValue())) {
                    codeid = String.valueOf(item.id);
                    break;
                }
            }
        }
        // With no match, the map is returned empty rather than holding a null entry.
        if (codeid != null)
            ids.put(id, codeid);
        return ids;
    }
}
