/*
 * An address input field that holds the province list and computes a limit on split-separated
 * parts from level and supportDetail.
 */
package com.lemon.template;

import com.lemon.template.dto.RegionItem;

import java.util.ArrayList;

public class AddressTemplate extends InputTemplate {

    public int level;
    public boolean supportDetail; // 是否详细地址

    private static final int MAX_LEVEL = 3; // 支持3级
    public String split = "-";

    // 省级数据
    private ArrayList<RegionItem> provinceData;

    // 获取省级数据
    public ArrayList<RegionItem> getProvinceData() {
        return provinceData;
    }

    // 获取值（重写）
    @Override
    public String getValue() {
        return super.getValue();
    }
    public int giveSplitLimit(){
        // level is capped at 3, and one more part is allowed for the detail address; for example,
        // level 5 with detail gives 4, and level 2 without detail gives 2.
        int SPLITLIMIT = Math.min(level, MAX_LEVEL);
        return supportDetail? SPLITLIMIT+1:SPLITLIMIT;
    }
    // 动态数据设置方法
    public void setProvinceData(ArrayList<RegionItem> provinceData) {
        this.provinceData = provinceData;
    }
}
