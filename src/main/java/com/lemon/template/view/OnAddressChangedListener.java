package com.lemon.template.view;

import android.widget.LinearLayout;

import com.lemon.template.dto.RegionItem;

/**
 *
 * 地址值变化
 */
public interface OnAddressChangedListener {
    /**
     * 地址发生变化
     *
     * @param p 级联地址项
     * @param item 详细地址信息
     */
    void addressHasChanged(LinearLayout p, RegionItem item);
}
