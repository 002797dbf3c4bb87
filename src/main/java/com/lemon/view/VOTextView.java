/*
 * A TextView that forwards text changes to an IVOTextViewCallBack, the same callback type
 * VOEditText uses. Unlike VOEditText, the constructors add no watcher. It is registered only in
 * onAttachedToWindow and removed in onDetachedFromWindow, so text set before the first attach is
 * never reported.
 */
package com.lemon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lemon.impl.TextWatcherImpl;

@SuppressLint("AppCompatCustomView")
public class VOTextView extends TextView {
    private VOTextWatcher mTextWatcher = null;
    private IVOTextViewCallBack mCallBack;

    public VOTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VOTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VOTextView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a repeated attach from adding a second watcher, which would report
        // each change twice.
        if (mTextWatcher == null) {
            addTextChangedListener(mTextWatcher = new VOTextWatcher());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTextWatcher != null) {
            removeTextChangedListener(mTextWatcher);
            mTextWatcher = null;
        }
        // Clearing the callback on detach drops the reference to the listener; it must be set
        // again after the view is re-attached.
        mCallBack = null;
    }

    public void setCallBack(IVOTextViewCallBack callBack) {
        mCallBack = callBack;
    }

    class VOTextWatcher extends TextWatcherImpl {

        @Override
        public void afterTextChanged(Editable s) {
            if(mCallBack!=null) mCallBack.onTextChanged(VOTextView.this,s);
        }
    }

    public interface IVOTextViewCallBack{
        /**
         * Receives the view whose text changed and its Editable after the change.
         */
        void onTextChanged(TextView tv,Editable s);
    }
}
