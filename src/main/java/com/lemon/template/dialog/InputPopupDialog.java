/*
 * Collects one line of text for an InputTemplate and commits it on confirm, on the keyboard's Done
 * action, or when the dialog is closed with reason 3. Each path first validates with the view's
 * checkInput and then with the delegate's inputNotMatch. A failure shows a toast and stops.
 * Otherwise the text is stored as both value and text, and the delegate is told whether it
 * changed. The keyboard is raised from onShow and hidden in preDismiss.
 */
package com.lemon.template.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.template.InputTemplate;
import com.lemon.template.adapter.ExAttr;
import com.lemon.template.view.InputView;
import com.lemon.util.StringUtil;
import com.lemon.view.ToastCompat;

/**
 * 单行输入窗口
 */
public class InputPopupDialog extends ABSPopupDialog implements View.OnClickListener,
        DialogInterface.OnShowListener, TextView.OnEditorActionListener {

    private InputTemplate template;
    private InputView inputView;

    @Override
    public void OnDestory() {
        // Releases the input view before the base class tears down.
        if (inputView != null)
            inputView.OnDestroy();
        super.OnDestory();
    }

    /**
     * @param ExAttr 自己创建的对话框参数
     */
    public InputPopupDialog(Context context, ExAttr ExAttr, InputTemplate template) {
        super(context, ExAttr);
        this.template = template;
        // Registered here so onShow can raise the keyboard once the window is visible.
        setOnShowListener(this);
    }



    @Override
    protected View getContent() {

        if (template != null) {
            setTitle(template.label);

            setButton(0, "确定", this);
            setButton(1, "取消", this);

            // The view is built once, and the null check keeps the typed text and editor listener
            // if getContent runs again.
            if (inputView==null) {
                inputView = new InputView(mContext, mExAttr, template);
                inputView.setOnEditorAction(this);
            }
            return inputView;
        }

        return null;
    }


    @Override
    protected boolean preDismiss(int reason) {
        // Focus and keyboard are dropped for every dismiss reason, before the optional commit.
        if (inputView != null) {
            inputView.clearFocus();
            inputView.hideKeyboard();
            if (3 == reason) {//返回键关闭时保存输入
                String value = inputView.getText();
                // A null or empty message from checkInput means the text passed. Any other message
                // is shown as the toast.
                String error = inputView.checkInput();
                if (StringUtil.notEmpty(error)) {
                    ToastCompat.makeText(mContext, error,
                            Toast.LENGTH_SHORT).show();
                    // Returning true after a toast reports the failed check to the base class.
                    // False is returned on every other path.
                    return true;
                }

                ABSPopupDialogDelegate delegate = getDelegate();
                if (delegate != null && delegate.inputNotMatch(this, template, value)) {
                    ToastCompat.makeText(mContext, template.label + "格式不正确", Toast.LENGTH_SHORT)
                            .show();
                    return true;
                }

                // A null text skips the commit, but the method still returns false.
                if (value != null) {
                    if (value.equals(template.getValue())) {
                        if (delegate != null)//没有改变
                            delegate.popupDialogDataUnChanged(this, template);
                    } else {//改变了
                        template.setValue(value);
                        // The raw text is shown as is, unlike the date dialog, which formats its
                        // display text.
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
                // Runs the same validation and commit as the reason-3 path in preDismiss, but a
                // failure returns without dismissing, so the dialog stays open for correction.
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
                // Also reached with a null text, so confirm still closes with reason 1 without
                // touching the template.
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
                // Done clicks whichever button carries tag 0, routing through the same checks as
                // pressing confirm. Returning false leaves the action unconsumed, and if no view
                // has tag 0 nothing is committed.
                inputView.hideKeyboard();
                View btn = findViewWithTag(0);
                if (btn != null)
                    btn.performClick();
                break;
        }
        return false;
    }


}
