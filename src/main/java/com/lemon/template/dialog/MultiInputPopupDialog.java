/*
 * Collects text for a MultiInputTemplate through a MultiInputView. It commits on the confirm
 * button, on the Done editor action, or on a dismiss with reason 3. Validation runs in a fixed
 * order: checkInput on the view first, then the delegate's inputNotMatch. Either failure shows a
 * toast and halts the commit. A passing text becomes both the template's value and its text, and
 * the delegate hears changed or unchanged. onShow raises the keyboard and preDismiss lowers it.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.template.MultiInputTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.MultiInputView;
import com.lemon.util.StringUtil;
import com.lemon.view.ToastCompat;

/**
 * 输入窗口
 */
public class MultiInputPopupDialog extends ABSPopupDialog implements View.OnClickListener,
        DialogInterface.OnShowListener, TextView.OnEditorActionListener {

    private MultiInputTemplate template;
    private MultiInputView inputView;


    @Override
    public void OnDestory() {
        // The view is released first, then the base teardown runs.
        if (inputView != null)
            inputView.OnDestroy();
        super.OnDestory();
    }

    /**
     * @param ExAttr 自己创建的对话框参数
     */
    public MultiInputPopupDialog(Context context, ExAttr ExAttr, MultiInputTemplate template) {
        super(context, ExAttr);
        this.template = template;
        // Hooks onShow so the keyboard opens only after the window appears.
        setOnShowListener(this);
    }



    @Override
    protected View getContent() {

        if (template != null) {
            setTitle(template.label);

            setButton(0, "确定", this);
            setButton(1, "取消", this);


            // Creating the view once keeps what was typed, and its editor listener, across
            // repeated getContent calls.
            if (inputView==null) {
                inputView = new MultiInputView(mContext, mExAttr, template);
                inputView.setOnEditorAction(this);
            }
            return inputView;
        }


        return null;
    }


    @Override
    protected boolean preDismiss(int reason) {
        if (inputView != null) {
            // Every dismiss reason clears focus and hides the keyboard, whether or not the text is
            // saved.
            inputView.clearFocus();
            inputView.hideKeyboard();
            if (3 == reason) {//返回键关闭时保存输入
                String value = inputView.getText();
                // checkInput yields null or empty when the text is acceptable. Otherwise its
                // message becomes the toast.
                String error = inputView.checkInput();
                if (StringUtil.notEmpty(error)) {
                    ToastCompat.makeText(mContext, error,
                            Toast.LENGTH_SHORT).show();
                    // True is returned only after a toast for failed validation, and false in all
                    // other cases.
                    return true;
                }

                ABSPopupDialogDelegate delegate = getDelegate();
                if (delegate != null && delegate.inputNotMatch(this, template, value)) {
                    ToastCompat.makeText(mContext, template.label + "格式不正确", Toast.LENGTH_SHORT)
                            .show();
                    return true;
                }

                // When the view returns null text, nothing is saved, and the delegate is not
                // called.
                if (value != null) {
                    if (value.equals(template.getValue())) {
                        if (delegate != null)//没有改变
                            delegate.popupDialogDataUnChanged(this, template);
                    } else {//改变了
                        template.setValue(value);
                        // The typed text is stored unformatted as the display text too.
                        template.text = value;
                        if (delegate != null)
                            delegate.popupDialogDataChanged(this, template);
                    }
                }

            }

        }

        return false;
    }

    @Override
    public void onClick(View v) {
        int id = (int) v.getTag();
        switch (id) {
            case 0://确定
                // Confirm repeats the preDismiss checks, but on failure it just returns, keeping
                // the dialog open so the text can be corrected.
                String value = inputView.getText();
                String error = inputView.checkInput();
                if (StringUtil.notEmpty(error)) {
                    ToastCompat.makeText(mContext, error,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                ABSPopupDialogDelegate delegate = getDelegate();
                if (delegate != null && delegate.inputNotMatch(this, template, value)) {
                    ToastCompat.makeText(mContext, template.label + "格式不正确", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                if (value != null) {
                    if (value.equals(template.getValue())) {
                        if (delegate != null)//没有改变
                            delegate.popupDialogDataUnChanged(this, template);
                    } else {//改变了
                        template.setValue(value);
                        template.text = value;
                        if (delegate != null)
                            delegate.popupDialogDataChanged(this, template);
                    }
                }
                // Closes with reason 1 even when the text was null and nothing was saved.
                dismiss(1);
                break;
            case 1://取消
                dismiss(2);
                break;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (inputView != null)
            inputView.showKeyboard();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                // Done triggers a click on the view tagged 0, so the confirm checks apply. The
                // false return leaves the action unconsumed, and nothing happens if no tag-0 view
                // exists.
                inputView.hideKeyboard();
                View btn = findViewWithTag(0);
                if (btn != null)
                    btn.performClick();
                break;
        }
        return false;
    }


}
