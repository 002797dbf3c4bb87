/*
 * Shows a date-time picker for a DateTemplate and writes the picked time back into that same
 * template object. getContent sets the title and buttons, then builds the picker view from the
 * dialog style. onClick reads that view's milliseconds, formats them and tells the delegate
 * whether the stored value changed. The delegate receives the template after millis, value and
 * text have been updated in place.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.view.View;

import com.lemon.template.DateTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.ABSDateTimeView;
import com.lemon.template.view.InputDateTimeView;
import com.lemon.template.view.WheelDateTimeView;
import com.lemon.util.StringUtil;

/**
 * 日期时间选择窗口
 */
public class DatePopupDialog extends ABSPopupDialog implements View.OnClickListener {

    private DateTemplate template;
    private ABSDateTimeView dateView;


    public DatePopupDialog(Context context, ExAttr ExAttr, DateTemplate template) {
        super(context, ExAttr);
        this.template = template;
    }


    @Override
    protected View getContent() {
        // With a null template no title, buttons or view are set, and null is returned as the
        // content.
        if (template != null) {
            setTitle(template.label);

            setButton(0, "确定", this);
            setButton(1, "取消", this);

            // Clear is offered only when the template allows clearing and is not required, so a
            // required field cannot be emptied here.
            if (template.canClear && !template.required) {
                setMenu(2, "清除", this);
            }

            // Any style other than 1, including a null ExAttr, falls back to the input-box view. A
            // new view is built on every call.
            if (mExAttr != null
                    && mExAttr.attr_dialog_date_style == 1) //日期风格-1:滚动(Wheel)
                dateView = new WheelDateTimeView(mContext, mExAttr, template);
            else //其他：输入框(InputBox)
                dateView = new InputDateTimeView(mContext, mExAttr, template);
            return dateView;
        }


        return null;
    }


    @Override
    protected boolean preDismiss(int reason) {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = (int) v.getTag();
        switch (id) {
            case 0://确定
                if (dateView != null) {
                    // millis is written before the comparison, so it is updated even when the
                    // formatted value turns out to be unchanged.
                    template.millis = dateView.getMillis();
                    // The stored value uses getPattern() while the shown text uses
                    // template.format, so the two strings can differ for the same millis.
                    String value = StringUtil.dateTimeFormat(template.millis, template.getPattern());
                    ABSPopupDialogDelegate delegate = getDelegate();
                    if (value != null) {
                        if (value.equals(template.getValue())) {
                            if (delegate != null) //没有改变
                                delegate.popupDialogDataUnChanged(this, template);
                        } else {//改变了
                            template.setValue(value);
                            template.text = StringUtil.dateTimeFormat(template.millis, template.format);
                            if (delegate != null)
                                delegate.popupDialogDataChanged(this, template);
                        }
                    }
                    dismiss(1);
                }

                break;
            case 1://取消
                dismiss(2);
                break;
            case 2://清除
                if (dateView != null) {
                    // Clearing resets millis to 0 and both strings to empty, and always reports a
                    // change, even if the field was already empty.
                    template.millis = 0;
                    template.setValue("");
                    template.text = "";
                    ABSPopupDialogDelegate delegate = getDelegate();
                    if (delegate != null)
                        delegate.popupDialogDataChanged(this, template);
                }
                dismiss(1);
                break;
        }
    }


}
