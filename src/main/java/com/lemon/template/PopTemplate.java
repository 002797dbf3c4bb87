/*
 * A field holding a list of PopItems whose values are loaded from, and written to, a map keyed by
 * id strings. toMapByValue adds up a score from the extra of each item's chosen RadioItem and
 * stores the total under this template's id.
 */
package com.lemon.template;

import com.lemon.template.dto.PopItem;
import com.lemon.template.dto.RadioItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopTemplate extends TextTemplate {

    public List<PopItem> items;

    public boolean canClear = false;

    public void initValueByMap(Map<String, String> ids) {

        String value;
        value = ids.get(String.valueOf(id));
        // If this template's id has no entry, its current value is kept.
        if (value != null) {
            setValue(value);
        }

        // Items without an entry keep their current value.
        for (PopItem item : items) {
            value = ids.get(String.valueOf(item.id));
            if (value != null) {
                item.value = value;
            }
        }
    }

    public Map<String, String> toMapByValue() {
        int scoreSum = 0;
        Map<String,String> ids = new HashMap<>();
        for (PopItem item  : items) {
            ids.put(String.valueOf(item.id), item.value);
            // Each item's value is looked up in its IdItemMap, and a value with no entry adds
            // nothing; for example, two matched items with extras 2 and 3 give a total of "5".
            RadioItem radioItem = item.IdItemMap.get(item.value);
            if (radioItem != null) {
                scoreSum += (Integer) (radioItem.extra);
            }
        }
        ids.put(String.valueOf(id), String.valueOf(scoreSum));
        return ids;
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
