/*
 * Item for a toggle: stored checked state plus optional on and off labels.
 */
package com.lemon.setting.dto;

public class SwitchInfo extends ABSSettingInfo {

    public boolean check = false;
    public String textOn = "";
    public String textOff = "";
}
