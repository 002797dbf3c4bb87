/*
 * Serializable tree node for a region, with a code, display text, ids, a state and a list of
 * children. Identity rests on text alone, because equals and hashCode both use only text. Regions
 * with the same text but different codes therefore count as equal in sets and maps.
 */
package com.lemon.template.dto;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 区域
 */
public class RegionItem implements Serializable {
    public String code;
    public String text;
    public String id;
    public String parentcode;
    public String state;
    public ArrayList<RegionItem> children;

    public RegionItem() {
        // default constructor
    }

    public RegionItem(String code, String text, ArrayList<RegionItem> children) {

        this.code = code;
        this.text = text;
        this.children = children;
    }

    public RegionItem(String text) {

        this.text = text;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RegionItem)) {
            return false;
        }
        RegionItem regionItem = (RegionItem) obj;
        // TextUtils.equals counts two null texts as equal.
        return (TextUtils.equals(text, regionItem.text));
    }

    @Override
    public int hashCode() {
        if (text!=null){
            return text.hashCode();
        }
        // A null text hashes to -1, which keeps equal null-text items in the same hash bucket.
        return -1;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
