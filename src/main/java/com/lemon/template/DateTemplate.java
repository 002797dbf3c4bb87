/*
 * A date/time field that keeps the value in the storage pattern and shows text in format; when
 * pattern is empty, both use format. The flags for type sit four bits apart, and all six units are
 * set by default. setValue and getValueByText also cache the parsed time in millis.
 */
package com.lemon.template;

import com.lemon.util.StringUtil;

public class DateTemplate extends TextTemplate {

    public static final int YEAR = 1;       // 年
    public static final int MONTH = 1 << 4;     // 月
    public static final int DAY = 1 << 8;       // 日
    public static final int HOUR = 1 << 12;      // 时
    public static final int MINUTE = 1 << 16;     // 分
    public static final int SECOND = 1 << 20;    //秒

    public int type = YEAR | MONTH | DAY | HOUR | MINUTE | SECOND;
    public String format = "yyyy-MM-dd HH:mm:ss";
    /**
     * 值的存储格式，为空时使用format
     */
    public String pattern = null;
    public boolean hasHolder = false; // 单位、护理标识是否占位
    public boolean canClear = true;
    public long millis = 0;

    public String getPattern() {
        return StringUtil.isEmpty(pattern)?format:pattern;
    }

    @Override
    public String getTextByValue(String value) {
        // The text is built from the value argument, parsed with the storage pattern. A zero
        // result yields empty text.
        long valueMillis = StringUtil.toMillis(value, getPattern());
        if (valueMillis == 0) {
            value = "";
        } else {
            value = StringUtil.nullToEmpty(StringUtil.dateTimeFormat(valueMillis, format));
        }
        return value;
    }

    @Override
    public String getValueByText(String text) {
        // Parses the displayed text with format, caches the result in millis, and re-renders it
        // with the storage pattern as the stored value.
        millis = StringUtil.toMillis(text, format);
        return StringUtil.dateTimeFormat(millis, getPattern());
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Keeps millis in step with each newly stored value, parsed with the storage pattern.
        millis = StringUtil.toMillis(value, getPattern());
    }
}
