/*
 * Extends the platform Dialog so an owner can veto a cancel and be told about stop through an
 * onPreCancelListener. It also swallows the back key whenever outside-touch cancel is turned off.
 * Every constructor runs init, and setCanceledOnTouchOutside keeps a local flag that the key
 * listener reads.
 */
package com.lemon.template.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * 公用对话框
 * 用于提供 cancel 前的回调
 */
public class ExDialog extends Dialog {
    private onPreCancelListener mListener = null;
    /**
     * Mirrors the value last passed to setCanceledOnTouchOutside. It starts true, so back works
     * until the flag is set false.
     */
    private boolean bCanceledOnTouchOutside = true;


    public ExDialog(Context context) {
        super(context);
        init();
    }

    public ExDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public ExDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    private void init() {
        // The platform requires window features to be requested before content is set, and calling
        // this from each constructor ensures that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so with outside-touch cancel off the
                // dialog cannot be backed out of either.
                if (!bCanceledOnTouchOutside && keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    public void cancel() {
        // onPreCancel returning true stops the cancel before the platform runs it.
        if (mListener != null && mListener.onPreCancel(this))
            return;
        super.cancel();
    }

    protected void onStop() {
        if (mListener != null)
            mListener.onPreStop(this);
        // The listener is dropped after stop, so a later cancel or stop does not reach it unless
        // it is set again.
        mListener = null;
        super.onStop();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        bCanceledOnTouchOutside = cancel;
    }


    public void setOnPreCancelListener(onPreCancelListener listener) {
        mListener = listener;
    }

    interface onPreCancelListener {
        boolean onPreCancel(Dialog dialog);

        void onPreStop(Dialog dialog);
    }

    public void setContentView(@NonNull View view) {
        super.setContentView(view);
    }

}
