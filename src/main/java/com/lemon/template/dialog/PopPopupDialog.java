/*
 * Shows a PopView list for a PopTemplate. Picking an item in onItemClick looks up that item's
 * code, stores it only if it differs from the current value, reports changed or unchanged, and
 * closes with reason 1. Confirm reports a change without comparing anything, and clear nulls the
 * value and reports a change.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lemon.template.PopTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.PopView;

/**
 * 编辑单选窗口
 */
public class PopPopupDialog extends ABSPopupDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PopTemplate template;
    private PopView popView;

    public PopPopupDialog(Context context, ExAttr ExAttr, PopTemplate template) {
        super(context, ExAttr);
        this.template = template;
    }

    @Override
    protected View getContent() {
        if (template != null) {
            setTitle(template.label);

            // Tags 0, 1 and 2 are handled in onClick.
            setButton(0, "确定", this);
            setButton(1, "取消", this);
            // The clear button depends on canClear alone; required is not consulted here.
            if (template.canClear) {
                setButton(2, "清空", this);
            }

            // Built once and reused across getContent calls.
            if (popView == null)
                popView = new PopView(mContext, mExAttr, template);
            return popView;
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
                // Confirm neither reads the view nor compares values; it always reports changed
                // with the template as it stands.
                ABSPopupDialogDelegate delegate = getDelegate();
                if (delegate != null)
                    delegate.popupDialogDataChanged(this, template);
                dismiss(1);
                break;
            case 1://取消
                dismiss(2);
                break;
            case 2://清空
                // Only the value is nulled; template.text keeps whatever it held.
                template.setValue(null);
                delegate = getDelegate();
                if (delegate != null)
                    delegate.popupDialogDataChanged(this, template);
                dismiss(1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes template.items directly, so the list order has to match the rows the
        // view shows.
        String value = template.items.get(position).code;
        ABSPopupDialogDelegate delegate = getDelegate();
        if (value.equals(template.getValue())) {//没有改变
            if (delegate != null)
                delegate.popupDialogDataUnChanged(this, template);
        } else {//改变了
            template.setValue(value);
            if (delegate != null)
                delegate.popupDialogDataChanged(this, template);
        }
        dismiss(1);
    }
}
