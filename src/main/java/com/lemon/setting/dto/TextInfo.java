/*
 * Item showing a string value, which value map entries replace at bind time.
 */
package com.lemon.setting.dto;

public class TextInfo extends ABSSettingInfo {

    public String value = null;
}
