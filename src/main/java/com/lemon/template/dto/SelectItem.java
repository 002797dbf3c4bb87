/*
 * Extends RadioItem with a group number, mirroring the parent's constructors. Every constructor
 * sets group, using -1 when none is passed.
 */
package com.lemon.template.dto;

/**
 * Spinner或复选框的数据结构类
 */
public class SelectItem extends RadioItem{
    /**
     * -1 means no group was given.
     */
    public int group;
    public SelectItem(){
        this.group = -1;
    };

    public SelectItem(String code, String name){
        super(code, name);
        this.group = -1;
    }
    public SelectItem(int id, String code, String name){
        super(id, code, name);
        this.group = -1;
    }
    public SelectItem(String code, String name, int group){
        super(code, name);
        this.group = group;
    }
    public SelectItem(int id, String code, String name, int group){
        super(id, code, name);
        this.group = group;
    }
}
