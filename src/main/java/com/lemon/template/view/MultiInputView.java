/*
 * A vertical group of InputViews built from one MultiInputTemplate, one per count, all sharing
 * that template. The template's stored value is split by its separator to fill the fields, and
 * getText joins the fields back with the same separator. Validation, keyboard hiding, editor
 * listeners and teardown are passed to every child, while showKeyboard targets only the first.
 */
package com.lemon.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.template.MultiInputTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 *
 * MultiInputTemplate对应View
 */
public class MultiInputView extends LinearLayout {
    /**
     * Each instance keeps its own separator, set from its template for getText.
     */
    private String split = "-";
    /**
     * 上下文对象
     */
    protected Context mContext = null;
    /**
     * 扩展属性
     */
    protected ExAttr mExAttr = null;
    /**
     * 模板对象
     */
    protected MultiInputTemplate mTemplate = null;
    /**
     * 输入框列表，获取焦点用
     */
    private final ArrayList<InputView> inputViews = new ArrayList<>();

    /**
     * These three constructors build no fields and leave the template null, so checkInput and
     * getText return null.
     */
    public MultiInputView(Context context) {
        super(context);
    }

    public MultiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param context 完整上下文环境
     * @param exAttr 扩展属性
     * @param template 模板
     */
    public MultiInputView(Context context, ExAttr exAttr, MultiInputTemplate template) {
        super(context);
        mContext = context;
        mExAttr = exAttr;
        mTemplate = template;
        this.setOrientation(LinearLayout.VERTICAL);
        initViewByTemplate();
    }

    /**
     * 根据模板初始化界面
     */
    private void initViewByTemplate() {
        if (null == mTemplate) {
            return;
        }
        // The separator is quoted for String.split, so it matches literally, as getText appends it.
        split = mTemplate.split;
        // Each InputView is built from the whole template, so each first shows the template's full
        // value; the split below then replaces that text.
        for (int i = 0; i < mTemplate.count; i++) {
            InputView view = new InputView(mContext, mExAttr, mTemplate);
            inputViews.add(view);
            addView(view);
        }
        if (!TextUtils.isEmpty(mTemplate.getValue())) {
            // The limit keeps extra separators in the last piece: "1-2-3-4" with count 3 gives
            // "1", "2" and "3-4". With too few pieces, as with "1-2", the method returns early and
            // the fields keep their earlier text.
            String[] values = mTemplate.getValue().split(Pattern.quote(split), mTemplate.count);
            if (values.length != mTemplate.count) {
                return;
            }
            for (int i = 0; i < mTemplate.count; i++) {
                inputViews.get(i).setText(values[i]);
            }
        }
    }

    public void OnDestroy() {
        for (InputView v : inputViews) {
            v.OnDestroy();
        }
    }

    /**
     * 检查模板属性
     *
     * @return 检查模板结果
     */
    public String checkInput() {
        StringBuilder result = new StringBuilder();
        if (mTemplate == null) {
            return null;
        }
        // Each child's message goes on its own line, and the trailing newline is then removed.
        // When every field passes, the result is an empty string, not null.
        for (InputView item : inputViews) {
            String str = item.checkInput();
            if (!StringUtil.isEmpty(str)) {
                result.append(str).append("\n");
            }
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    public ArrayList<InputView> getInputViews() {
        // Returns the live list, so changes made by callers affect this view.
        return this.inputViews;
    }

    public String getText() {
        StringBuilder result = new StringBuilder();
        if (mTemplate == null) {
            return null;
        }
        for (InputView item : inputViews) {
            result.append(StringUtil.nullToEmpty(item.getText())).append(split);
        }
        // Drops the trailing separator: with "-", "a-b-" becomes "a-b". Empty fields stay in
        // place, as in "1--3".
        if (result.length() > 0) {
            result.setLength(result.length() - split.length());
        }
        return result.toString();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        for (InputView item : inputViews) {
            item.hideKeyboard();
        }
    }

    /**
     * 输入完检查
     *
     * @param listener 监听事件
     */
    public void setOnEditorAction(TextView.OnEditorActionListener listener) {
        for (InputView item : inputViews) {
            item.setOnEditorAction(listener);
        }
    }

    /**
     * 增加焦点及键盘
     */
    public void showKeyboard() {
        for (InputView item : inputViews) {
            item.showKeyboard();
            // The break limits this to the first field; an empty list does nothing.
            break;
        }
    }

}
