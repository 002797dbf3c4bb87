/*
 * Shows a SpinnerTemplate as a popup dialog. getContent sets the title, a confirm button with tag
 * 0, an optional cancel button with tag 1 and an optional clear menu item with tag 2, and onClick
 * dispatches on those tags. Confirm, clear and a direct pick in the SpinnerView write value and
 * text back into the shared template. They then tell the delegate whether the data changed and
 * dismiss the dialog. The SpinnerView is built on the first getContent call and reused after that.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.view.View;

import com.lemon.template.ABSTemplate;
import com.lemon.template.SpinnerTemplate;
import com.lemon.template.TextTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.SpinnerView;

public class SpinnerPopupDialog extends ABSPopupDialog implements View.OnClickListener, SpinnerView.OnSpinnerViewListener {
    private SpinnerTemplate template;
    private SpinnerView spinnerView;

    public SpinnerPopupDialog(Context context, ExAttr mExAttr, SpinnerTemplate template) {
        super(context, mExAttr);
        this.template = template;
    }

    @Override
    protected View getContent() {
        // Without a template the dialog has no content view and no buttons.
        if (template != null) {
            setTitle(template.label);
            setButton(0, "确定", this);
            // Cancel is only offered when the field is not required, so a required field keeps
            // just the confirm button.
            if (!template.required)
                setButton(1, "取消", this);
            // Clear needs both canClear and a non-required template.
            if (template.canClear && !template.required)
                setMenu(2, "清空", this);
            // Created lazily, so repeated getContent calls return the same view with its listener
            // already set.
            if (spinnerView == null) {
                spinnerView = new SpinnerView(mContext, mExAttr, template);
                spinnerView.setListener(this);
            }
            return spinnerView;
        }
        return null;
    }



    @Override
    protected boolean preDismiss(int actionId) {
        // Never blocks a dismiss, whatever the action id.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int and matched against the ids 0, 1 and 2 passed to setButton and
        // setMenu in getContent.
        switch ((int) v.getTag()) {
            case 0:
                ABSPopupDialogDelegate delegate0 = getDelegate();
                String text0 = spinnerView.getText();
                String value0 = template.getValueByText(text0);
                // A null value means the typed text matches no option, so it is stored as free
                // text with a null value.
                if (value0 == null) {
                    // text0 is dereferenced here, so getText must return non-null text; identical
                    // free text counts as unchanged.
                    if (!text0.equals(template.text)) {
                        template.setValue(null);

                        template.text = text0;
                        if (delegate0 != null) {
                            delegate0.popupDialogDataChanged(this, template);
                        }
                    } else {
                        if (delegate0 != null) {
                            delegate0.popupDialogDataUnChanged(this, template);
                        }
                    }
                } else if (!value0.equals(template.getValue())) {
                    // For example, with a stored value of "1", picking the option for "2" stores
                    // both value and text and reports a change, while picking "1" again reports no
                    // change.
                    template.setValue(value0);

                    template.text = text0;
                    if (delegate0 != null) {
                        delegate0.popupDialogDataChanged(this, template);
                    }
                } else {
                    if (delegate0 != null) {
                        delegate0.popupDialogDataUnChanged(this, template);
                    }
                }
                // Confirm always dismisses with action 1, whether or not the data changed; cancel
                // uses action 2.
                dismiss(1);
                break;
            case 1:
                dismiss(2);
                break;
            case 2:
                String oldValue = template.getValue();
                String oldText = template.text;
                // The delegate is only notified when there was something to clear; an already
                // empty template just closes.
                if (oldValue != null || oldText != null) {
                    template.setValue(null);
                    template.text = null;
                    ABSPopupDialogDelegate clearDelegate = getDelegate();
                    if (clearDelegate != null) {
                        clearDelegate.popupDialogDataChanged(this, template);
                    }
                }
                dismiss(1);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the SpinnerView when an item is checked, so the pick is applied at once without a
     * press on confirm.
     */
    @Override
    public void OnChecked(SpinnerView view, String value, String text) {
        ABSPopupDialogDelegate delegate = getDelegate();
        // value is dereferenced, so the view must pass a non-null value.
        if (!value.equals(template.getValue())) {
            template.setValue(value);
            template.text = text;
            if (delegate != null) {
                delegate.popupDialogDataChanged(this, template);
            }
        } else {
            if (delegate != null) {
                delegate.popupDialogDataUnChanged(this, template);
            }
        }
        // A pick always closes the dialog with action 1, the same as confirm.
        dismiss(1);
    }
}
