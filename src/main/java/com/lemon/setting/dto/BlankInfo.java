/*
 * Item with no extra fields, which renders as an empty row.
 */
package com.lemon.setting.dto;

public class BlankInfo extends ABSSettingInfo {
}
