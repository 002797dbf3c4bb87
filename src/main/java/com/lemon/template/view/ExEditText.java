/*
 * EditText that asks for focus as soon as it is touched and reports each finished text change,
 * together with itself, to one optional listener. A single internal TextWatcher, registered at
 * construction, forwards afterTextChanged to whichever listener is set at that moment.
 */
package com.lemon.template.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ExEditText extends AppCompatEditText implements View.OnTouchListener {

    private OnTextChangedListener listener;
    private ExTextWatcher watcher;

    public interface OnTextChangedListener {
        void onTextChanged(ExEditText editText, Editable editable);
    }

    public ExEditText(Context context) {
        super(context);
        watcher = null;
        listener = null;
        init();
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watcher = null;
        listener = null;
        init();
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watcher = null;
        listener = null;
        init();
    }

    /**
     * Every constructor calls this after clearing the fields, so exactly one watcher is registered
     * per instance.
     */
    private void init() {
        if (watcher == null) {
            watcher = new ExTextWatcher();
            addTextChangedListener(watcher);
        }
        setOnTouchListener(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // getter & setter
    ///////////////////////////////////////////////////////////////////////////


    public OnTextChangedListener getListener() {
        return listener;
    }

    public void setListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Focus is requested on touch-down, and returning false passes the touch on to normal
        // handling, so cursor placement and clicks still work.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.requestFocus();
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 编辑框文本变化监听类
     */
    class ExTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener is read on each change, so setting or replacing it later takes effect
            // from the next edit; with none set the change is ignored.
            OnTextChangedListener listener = getListener();
            if (listener != null) {
                listener.onTextChanged(ExEditText.this, s);
            }
        }
    }
}
