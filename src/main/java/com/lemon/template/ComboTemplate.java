/*
 * A selection field over a list of code/name items. initCodeNameMap rebuilds codeNameMap from
 * items in list order and stores a pinyin form of each name on its item. Value and text pass
 * through unchanged.
 */
package com.lemon.template;

import com.lemon.template.dto.SelectItem;
import com.lemon.util.PinyinUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class ComboTemplate extends TextTemplate {
    public List<SelectItem> items;

    public boolean canClear = true;

    public LinkedHashMap<String, String> codeNameMap;

    public void initCodeNameMap() {
        if (codeNameMap == null)
            codeNameMap = new LinkedHashMap<>();
        else
            codeNameMap.clear();

        if (items != null) {
            for (SelectItem item : items) {
                item.pym = PinyinUtil.chineseToPinYinF(item.name, true);
                // A duplicate code keeps its first position in the map but takes the later name.
                codeNameMap.put(item.code, item.name);
            }
        }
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
