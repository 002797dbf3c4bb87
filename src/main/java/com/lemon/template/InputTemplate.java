/*
 * A free-input field whose type picks one of five INPUT_ kinds, with line-count, length, precision
 * and unit settings; value and text pass through unchanged.
 */
package com.lemon.template;

public class InputTemplate extends TextTemplate {
    // 文本 数字 电话 小数 非中文
    public static final int INPUT_TEXT = 0;
    public static final int INPUT_NUM = 1;
    public static final int INPUT_PHONE = 2;
    public static final int INPUT_NUM_DECIMAL = 3;//小数点
    public static final int INPUT_NONE_CHINESE = 4;

    public int type = INPUT_TEXT;
    public boolean sigleLine = false; // true：单行，false：多行
    public boolean selected = true;
    public boolean audioInput = true;
    public int minLine = 0;
    public int maxLine = 0;
    public String lenth = null;
    public String domain = null;
    public int precision = 0; // 保留小数位
    public String unit = null; // 求数即输入框右边的单位

    @Override
    public String getTextByValue(String value) {
        return value;
    }

    @Override
    public String getValueByText(String text) {
        return text;
    }
}
