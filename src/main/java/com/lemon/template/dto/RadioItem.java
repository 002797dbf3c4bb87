/*
 * Plain data for one selectable option with id, code, name, flags and a free extra object. The
 * constructors only fill id, code and name.
 */
package com.lemon.template.dto;

/**
 * 数码词典、单选模板数据结构
 */
public class RadioItem {
    /**
     * Stays -1 unless the three-argument constructor sets it.
     */
    public int id = -1;//枚举编号，数码词典id
    public String code;//枚举编码，数码词典code
    public String name;//枚举名称
    public boolean isDefault = false;
    public int order = 0;
    public boolean bTop = false;

    public boolean checked = false;
    public String pym;
    public String tag;//标识，如：数码词典ENUMNAME
    public Object extra;//其它对象

    public RadioItem(){};

    public RadioItem(String code, String name){
        this.code = code;
        this.name = name;
    }
    public RadioItem(int id, String code, String name){
        this.id = id;
        this.code = code;
        this.name = name;
    }
}
