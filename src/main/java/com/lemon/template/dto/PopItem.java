/*
 * Holds a coded item with its child RadioItem list and an optional map from each child's id, as a
 * string, to that child.
 */
package com.lemon.template.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public  class PopItem {
    public String code;
    public String name;
    public int id = -1;
    public String value;
    public ArrayList<RadioItem> items;//下级
    public LinkedHashMap<String, RadioItem> IdItemMap = null;

    /**
     * Keys are String.valueOf(id), so children with equal ids, such as two left at -1, keep only
     * the last. A null items list leaves the map null.
     */
    public void initIdItemMap() {
        if (this.items != null) {
            if (IdItemMap == null) IdItemMap = new LinkedHashMap<>();
            for (RadioItem item : this.items) {
                IdItemMap.put(String.valueOf(item.id), item);
            }
        }
    }
}
