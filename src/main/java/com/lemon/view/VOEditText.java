/*
 * An EditText that hands each text change, as the view plus its Editable, to one
 * IVOTextViewCallBack set through setCallBack. A private watcher forwards afterTextChanged to that
 * callback. mTextWatcher records whether the watcher is registered, so repeated attach calls never
 * add a second copy.
 */
package com.lemon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lemon.impl.TextWatcherImpl;

@SuppressLint("AppCompatCustomView")
public class VOEditText extends EditText {
    private VOTextWatcher mTextWatcher = null;
    /**
     * Holds one callback, so a later setCallBack replaces an earlier one. It is cleared on detach,
     * so a view that is detached and attached again reports nothing until setCallBack is called
     * anew.
     */
    private VOTextView.IVOTextViewCallBack mCallBack;

    public VOEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VOEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VOEditText(Context context) {
        super(context);
        init();
    }

    /**
     * The watcher is registered here, at construction and again on attach. onDetachedFromWindow
     * removes it, and onAttachedToWindow adds it back.
     */
    private void init(){
        // The null check keeps a single watcher: construction registers one, and the attach that
        // follows finds it set and adds nothing.
        if (mTextWatcher == null) {
            addTextChangedListener(mTextWatcher = new VOTextWatcher());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTextWatcher != null) {
            removeTextChangedListener(mTextWatcher);
            mTextWatcher = null;
        }
        mCallBack = null;
    }

    public void setCallBack(VOTextView.IVOTextViewCallBack callBack) {
        mCallBack = callBack;
    }


    class VOTextWatcher extends TextWatcherImpl {

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after the Editable already holds the new text; with no callback set the change
            // is simply dropped.
            if(mCallBack!=null) mCallBack.onTextChanged(VOEditText.this,s);
        }
    }
}
