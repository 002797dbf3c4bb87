/*
 * Turns template content into clickable spans inside an ExEditText, edits their values through
 * popup dialogs, and reports the content rebuilt as template markup. parseString stores the
 * caller's value and template maps and parses content with ParseUtil. initSpan then records each
 * span in spanMap in insertion order and appends its text. A click on the field clicks every
 * InnerClickableSpan at the cursor, and span clicks arrive at OnClick, which opens a dialog
 * matching the template type. On a change, the span text and the shared valueMap are updated, the
 * listener receives parseSpanMap output, and with autoNext set the next span is clicked.
 * parseString must run before span clicks, since OnClick uses emrTempsMap without a null check.
 */
package com.lemon.template.util;

import android.content.Context;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lemon.template.ABSTemplate;
import com.lemon.template.DateTemplate;
import com.lemon.template.InputTemplate;
import com.lemon.template.RadioTemplate;
import com.lemon.template.SelectTemplate;
import com.lemon.template.TextTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.dialog.ABSPopupDialog;
import com.lemon.template.dialog.ABSPopupDialogDelegateImpl;
import com.lemon.template.dialog.DatePopupDialog;
import com.lemon.template.dialog.InputPopupDialog;
import com.lemon.template.dialog.RadioPopupDialog;
import com.lemon.template.dialog.SelectPopupDialog;
import com.lemon.template.view.ExEditText;
import com.lemon.util.DeviceUtil;
import com.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 点击文本后触发弹窗 EditText 帮助类
 */

public class SpanETHelper implements View.OnClickListener, OnSpanClickListener, ExEditText.OnTextChangedListener {

    /**
     * Callbacks around initialisation and value edits. onValueChanged carries the text produced by
     * parseSpanMap.
     */
    public interface OnSpanHelperListener {
        /**
         * 文本值变化时回调
         *
         * @param helper
         * @param xml    还原后的模板文本
         */
        void onValueChanged(SpanETHelper helper, String xml);

        /**
         * 文本初始化开启时 (还未解析).
         *
         * @param helper ;
         */
        void onInitStart(SpanETHelper helper);

        /**
         * 文本初始化结束时 (解析结束).
         *
         * @param helper;
         */
        void onInitEnd(SpanETHelper helper);
    }

    protected Context mContext = null;
    protected ExAttr mExAttr = null;
    protected ExEditText mEditText = null;
    /**
     * Template per emr id. It is read in OnClick and parseSpanMap to choose the dialog and to
     * convert between text and value.
     */
    protected HashMap<String, ABSTemplate> emrTempsMap = null;
    /**
     * Holds the caller's map by reference, so edits written in the dialog callback are visible to
     * the caller.
     */
    protected HashMap<String, String> valueMap = null;

    /**
     * Insertion order follows the order spans were appended, which clickNext relies on to find the
     * following span.
     */
    private LinkedHashMap<CharacterStyle, CharacterStyleInfo> spanMap = null;
    private OnSpanHelperListener mListener = null;
    private DeviceUtil mDeviceUtil = null;

    public SpanETHelper(Context context, ExAttr exAttr, ExEditText editText) {
        this.mContext = context;
        this.mExAttr = exAttr;
        this.mEditText = editText;
        init();
    }

    /**
     * 找出当前 span 之后的下一个可点击的 span 并触发其点击事件.
     *
     * @param currentSpan 当前的span
     */
    private void clickNext(ClickableSpan currentSpan, View v) {
        // Walks spanMap in insertion order and clicks the first ClickableSpan after currentSpan.
        // Nothing happens when currentSpan is last or absent.
        if (currentSpan == null || spanMap == null || spanMap.isEmpty()) {
            return;
        }
        boolean match = false;
        Object target = null;
        for (CharacterStyle nextSpan : spanMap.keySet()) {
            if (match) {
                if (nextSpan instanceof ClickableSpan) {
                    target = nextSpan;
                    break;
                }
            }
            if (nextSpan == currentSpan) {
                match = true;
            }
        }
        if (target == null) {
            return;
        }
        ClickableSpan span = (ClickableSpan) target;
        span.onClick(v);
    }

    /**
     * 隐藏键盘.
     */
    private void hideIME() {
        if (mEditText == null || mDeviceUtil == null) {
            return;
        }
        mDeviceUtil.hideIME(mEditText);
    }

    private void init() {
        if (mDeviceUtil == null) {
            mDeviceUtil = new DeviceUtil(mContext);
        }
        if (mEditText != null) {
            mEditText.setOnClickListener(this);
            mEditText.setListener(this);
        }
    }

    /**
     * span格式化信息, 并解析模板内容.
     */
    private void initSpan(ArrayList<CharacterStyleInfo> spans) {
        // Reuses the map across calls, so spans from an earlier parse are discarded.
        if (spanMap == null) {
            spanMap = new LinkedHashMap<>();
        } else {
            spanMap.clear();
        }
        OnSpanHelperListener listener = this.mListener;
        if (listener != null) {
            listener.onInitStart(this);
        }
        // Clears the field before appending, so the text is exactly the parsed spans in order.
        mEditText.setText(null);
        for (CharacterStyleInfo info : spans) {
            // For text templates, the value comes from valueMap and falls back to the parsed
            // emrValue. The displayed text is derived from that value.
            if (info.emrId != null && valueMap != null && emrTempsMap != null) {
                ABSTemplate template = emrTempsMap.get(info.emrId);
                if (template instanceof TextTemplate) {
                    String emrValue = valueMap.get(info.emrId);
                    if (emrValue == null) emrValue = info.emrValue;
                    info.value = emrValue;
                    info.text = ((TextTemplate) template).getTextByValue(emrValue);
                }
            }
            // Each info builds its span with this helper, and the span is the key that later
            // clicks and parseSpanMap look up.
            CharacterStyle span = info.intSpan(this);
            spanMap.put(span, info);
            if (info.builder != null) {
                mEditText.append(info.builder);
            }
        }
        listener = this.mListener;
        if (listener != null) {
            listener.onInitEnd(this);
        }
    }

    /**
     * 将 EditText 的内容还原为带 span 标签的模板文本.
     */
    private String parseSpanMap() {
        if (mEditText == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        Editable edit = mEditText.getEditableText();
        int maxLength = edit.length();
        // Text between spans is copied unchanged. Each span known to spanMap becomes a span tag
        // carrying emrText, the value, emrId, emrCode and the shown text. An unknown span keeps
        // its plain text.
        InnerClickableSpan[] spans = edit.getSpans(0, edit.length(), InnerClickableSpan.class);
        int index = 0;
        for (InnerClickableSpan span : spans) {
            int startIndex = edit.getSpanStart(span);
            int endIndex = edit.getSpanEnd(span);
            if (startIndex > index) {
                builder.append(edit.subSequence(index, startIndex));
            }
            CharSequence targetChar = edit.subSequence(startIndex, endIndex);
            if (spanMap != null && spanMap.containsKey(span)) {
                String text = CharacterStyleInfo.getTextBySpan(targetChar.toString());
                CharacterStyleInfo info = spanMap.get(span);
                if (info != null) {
                    String value = text;
                    if (StringUtil.notEmpty(info.emrId)) {
                        ABSTemplate template = emrTempsMap.get(info.emrId);
                        // For text templates the shown text is mapped back to its stored value;
                        // otherwise the text itself is written as the value.
                        if (template instanceof TextTemplate) {
                            value = ((TextTemplate) template).getValueByText(text);
                        }
                    }
                    targetChar = "<span text=\"" + info.emrText + "\" val=\"" + value + "\" emrid=\"" +
                            info.emrId + "\" emrcode=\"" + info.emrCode + "\" class=\"insertBlock\">" + text + "</span>";
                }
            }
            builder.append(targetChar);
            index = endIndex;
        }
        // Copies any plain text after the last span.
        if (index < maxLength) {
            builder.append(edit.subSequence(index, maxLength));
        }
        return builder.toString();
    }

    @Override
    public void OnClick(final ClickableSpan span, final View view) {
        if (view != mEditText) {
            return;
        }
        // The keyboard is hidden for radio, select and date dialogs, but not for input dialogs,
        // which take typed or audio input.
        view.clearFocus();
        CharacterStyleInfo info = spanMap.get(span);
        if (info == null) {
            return;
        }
        final CharacterStyleInfo info0 = info;
        ABSTemplate temp = emrTempsMap.get(info.emrId);
        if (temp == null) {
            return;
        }
        // The template is primed with the span's current value before the dialog opens.
        temp.setValue(info.value);
        ABSPopupDialog dialog = null;
        if (temp instanceof InputTemplate) {
            InputTemplate temp1 = (InputTemplate) temp;
            temp1.selected = true;
            temp1.audioInput = true;
            dialog = new InputPopupDialog(mContext, mExAttr, temp1);
        } else if (temp instanceof RadioTemplate) {
            hideIME();
            dialog = new RadioPopupDialog(mContext, mExAttr, (RadioTemplate) temp);
        } else if (temp instanceof SelectTemplate) {
            hideIME();
            dialog = new SelectPopupDialog(mContext, mExAttr, (SelectTemplate) temp);
        } else if (temp instanceof DateTemplate) {
            hideIME();
            dialog = new DatePopupDialog(mContext, mExAttr, (DateTemplate) temp);
        }
        // Template types without a dialog are ignored.
        if (dialog == null) {
            return;
        }
        dialog.setDelegate(new ABSPopupDialogDelegateImpl() {
            @Override
            public void popupDialogDataChanged(ABSPopupDialog dialog, ABSTemplate template) {
                if (template instanceof TextTemplate) {
                    TextTemplate temp = (TextTemplate) template;
                    // Updates the span's value and text, mirrors the value into the shared
                    // valueMap, and swaps the span's range for the new span text.
                    info0.value = temp.getValue();
                    info0.text = temp.getTextByValue(temp.getValue());
                    info0.initSpanText();
                    if (valueMap != null) {
                        valueMap.put(info0.emrId, temp.getValue());
                    }
                    Editable text = mEditText.getText();
                    if (text == null) {
                        return;
                    }
                    int startIndex = text.getSpanStart(span);
                    int endIndex = text.getSpanEnd(span);
                    text = mEditText.getEditableText();
                    text.replace(startIndex, endIndex, info0.spanText);
                }
                if (mListener != null) {
                    mListener.onValueChanged(SpanETHelper.this, parseSpanMap());
                }
                // A non-zero autoNext chains to the next span, whether the data changed or not.
                if (SpanETHelper.this.mExAttr.autoNext != 0) {
                    clickNext(span, view);
                }
            }

            @Override
            public void popupDialogDataUnChanged(ABSPopupDialog dialog, ABSTemplate template) {
                if (mExAttr.autoNext != 0) {
                    clickNext(span, view);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every span found at the cursor offset is clicked, which ends in OnClick for that span.
        if (v == mEditText) {
            int offset = mEditText.getSelectionStart();
            Editable edit = mEditText.getText();
            if (edit == null) {
                return;
            }
            InnerClickableSpan[] spans = edit.getSpans(offset, offset, InnerClickableSpan.class);
            if (spans != null && spans.length > 0) {
                for (InnerClickableSpan span : spans) {
                    span.onClick(v);
                }
            }
        }
    }

    @Override
    public void onTextChanged(ExEditText et, Editable s) {
        if (mListener != null) {
            mListener.onValueChanged(SpanETHelper.this, parseSpanMap());
        }
    }

    /**
     * EditText 解析模板内容.
     *
     * @param content     模板内容
     * @param valueMap    编码(key) - 值(value)的映射.
     * @param emrTempsMap (模板中的 emrid 的)编码(key) - 模板(value) 的映射.
     */
    public void parseString(String content, HashMap<String, String> valueMap, HashMap<String, ABSTemplate> emrTempsMap) {
        if (mEditText == null) {
            return;
        }
        // Both maps are stored before parsing, because initSpan reads them to fill in
        // text-template values.
        this.valueMap = valueMap;
        this.emrTempsMap = emrTempsMap;

        ArrayList<CharacterStyleInfo> spans = ParseUtil.parseSpanInfo(content);
        if (spans != null) {
            initSpan(spans);
        }
    }

    public void setOnSpanHelperListener(OnSpanHelperListener listener) {
        this.mListener = listener;
    }
}
