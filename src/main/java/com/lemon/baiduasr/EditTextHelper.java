/*
 * Shows speech text in an EditText while it is still being recognised. Interim text is inserted
 * green at the cursor, and each later call rewrites that green span in place. A final call resets
 * the field to plain text, which removes the colour and leaves the cursor where it was.
 */
package com.lemon.baiduasr;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

/**
 * Description：EditText相关工具类 <br/>
 * <br/>
 */
public class EditTextHelper {
    /**
     * 临时结果插入和编辑.变色处理<br/>
     *
     * @param target  插入的目标编辑框
     * @param text    插入的文本
     * @param isFinal 是否是最终插入，将替换插入处的文本，改变颜色
     */
    public static void partialInsert(EditText target, String text, boolean isFinal) {
        // Null or empty text is ignored, so a null result from getBest never changes the field.
        if (target == null || text == null || text.length() < 1) return;

        Editable edit = target.getText();
        int start = target
                .getSelectionStart();
        int end = target.getSelectionEnd();
        // 如果有选择的字符，则先进行删除（用语音替换选中的部分）
        if (end > start) {
            edit.delete(start, end);
        }
        // 获取缓存的插入（从缓存的插入处替换）
        ForegroundColorSpan[] oldSpans = edit.getSpans(0, edit.length(), ForegroundColorSpan.class);
        // Any ForegroundColorSpan in the text counts as the pending insert, and only the first one
        // returned is used.
        if (null != oldSpans && oldSpans.length > 0) {
            ForegroundColorSpan span = oldSpans[0];// 只处理一个
            int spanStart = edit.getSpanStart(span);
            int spanEnd = edit.getSpanEnd(span);
            // Example: a span over "你" at 3..4 and text "你好" replaces 3..4, then the span is set
            // again over 3..5.
            edit.replace(spanStart, spanEnd, text);
            // The span is set again so its range matches the new text length exactly.
            edit.setSpan(span, spanStart, spanStart + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            insert(start, edit, text);
        }
        if (isFinal) {// 最终结果，去掉颜色重新编辑
            // Read before setText, because setText resets the cursor and the saved position is
            // restored afterwards.
            start = target.getSelectionStart();
            // Plain toString text carries no spans, so the green marking disappears.
            target.setText(edit.toString());
            target.setSelection(start);
        }
    }
    /**
     * 在指定位置插入带颜色的文本<br/>
     *
     * @param start
     * @param edit
     * @param text
     */
    private static int insert(int start, Editable edit, String text) {
        // 修改文字颜色
        int s = text.length();
        // Green marks text that the next partial result may still replace.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.GREEN);
        SpannableString spannable = new SpannableString(text);
        // Exclusive at both ends, so text typed next to the span does not become part of it.
        spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.insert(start, spannable);
        // Returns the number of characters inserted.
        return s;
    }
}
