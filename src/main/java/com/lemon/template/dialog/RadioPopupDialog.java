/*
 * Shows a RadioView of options for a RadioTemplate. Checking one commits it at once through
 * OnChecked, which updates value and text only when the tag differs from the stored value.
 * OnChecked informs the delegate either way and closes with reason 1. Cancel closes with reason 2,
 * and the optional clear menu nulls value and text.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.view.View;

import com.lemon.template.RadioTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.RadioView;

/**
 * 编辑单选窗口
 */
public class RadioPopupDialog extends ABSPopupDialog implements View.OnClickListener, RadioView.OnRadioViewListener {

    private RadioTemplate template;
    private RadioView radioView;

    public RadioPopupDialog(Context context, ExAttr ExAttr, RadioTemplate template) {
        super(context, ExAttr);
        this.template = template;
    }


    @Override
    protected View getContent() {
        if (template != null) {
            setTitle(template.label);

            // A required field gets neither a cancel button nor the clear menu, so it closes only
            // through a pick.
            if (!template.required)
                setButton(1, "取消", this);

            if (template.canClear && !template.required) {
                setMenu(2, "清空", this);
            }

            // Built once, so repeated getContent calls keep the same view and listener.
            if (radioView == null) {
                radioView = new RadioView(mContext, mExAttr, template);
                radioView.setListener(this);
            }
            return radioView;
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
            case 1://取消
                dismiss(2);
                break;
            case 2://清空

                // A change is reported only when something was stored, and the dialog closes in
                // both cases.
                if (template.getValue() != null) {
                    template.setValue(null);
                    template.text = null;
                    ABSPopupDialogDelegate delegate = getDelegate();
                    if (delegate != null)
                        delegate.popupDialogDataChanged(this, template);
                }

                dismiss(1);

                break;
        }
    }


    @Override
    public void OnChecked(RadioView radioView, String tag, String text) {
        ABSPopupDialogDelegate delegate = getDelegate();
        // Re-checking the stored option reports unchanged and leaves the template untouched.
        if (tag.equals(template.getValue())) {//没有改变
            if (delegate != null)
                delegate.popupDialogDataUnChanged(this, template);
        } else {//改变了
            template.setValue(tag);
            template.text = text;
            if (delegate != null)
                delegate.popupDialogDataChanged(this, template);
        }
        dismiss(1);
    }
}
