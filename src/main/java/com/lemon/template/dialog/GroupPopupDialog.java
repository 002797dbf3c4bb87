/*
 * Shows a GroupView of options for a GroupTemplate and commits a choice as soon as one is checked,
 * with no confirm button. OnChecked compares the picked tag with the stored value and updates
 * value and text only on a change. It informs the delegate either way and closes with reason 1,
 * while cancel closes with reason 2.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.view.View;

import com.lemon.template.GroupTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.GroupView;

/**
 * 编辑单选窗口
 */
public class GroupPopupDialog extends ABSPopupDialog implements View.OnClickListener, GroupView.OnRadioViewListener {

    private GroupTemplate template;
    private GroupView radioView;

    public GroupPopupDialog(Context context, ExAttr ExAttr, GroupTemplate template) {
        super(context, ExAttr);
        this.template = template;
    }


    @Override
    protected View getContent() {
        if (template != null) {
            setTitle(template.label);

            // Cancel is offered only for optional fields, so a required field closes only through
            // a pick.
            if (!template.required)
                setButton(1, "取消", this);

            // The view is built once and reused, keeping its listener wiring if getContent runs
            // again.
            if (radioView == null) {
                radioView = new GroupView(mContext, mExAttr, template);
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

                // Clearing an already null value skips the delegate, yet the dialog still closes
                // with reason 1.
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
    public void OnChecked(GroupView radioView, String tag, String text) {
        ABSPopupDialogDelegate delegate = getDelegate();
        // Picking the option already stored only reports unchanged and leaves value and text as
        // they were.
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
