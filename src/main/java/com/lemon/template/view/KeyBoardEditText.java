/*
 * An EditText that handles its own editor actions: on an Enter key press it shows its template's
 * label as a short toast and hides the soft keyboard. It also tracks one KeyBoardTextWatcher, so
 * adding a new one replaces the previous one instead of stacking.
 */
package com.lemon.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.template.ABSTemplate;
import com.lemon.template.TextTemplate;
import com.lemon.template.watcher.KeyBoardTextWatcher;
import com.lemon.util.DeviceUtil;
import com.lemon.view.ToastCompat;

/**
 *
 * 回车时提示模板标签并隐藏软键盘
 */
public class KeyBoardEditText extends AppCompatEditText implements TextView.OnEditorActionListener {
    protected Context mContext = null;
    private KeyBoardTextWatcher mWatcher = null;
    private DeviceUtil mDeviceUtil = null;

    public KeyBoardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyBoardEditText(Context context) {
        super(context);
        init(context);
    }

    //初始化
    private void init(Context context) {
        mContext = context;
        if (mDeviceUtil == null) {
            mDeviceUtil = new DeviceUtil(context);
        }
        // Registering itself means a later outside call to setOnEditorActionListener replaces this
        // handling.
        setOnEditorActionListener(this);
    }

    /*
     * （非 Javadoc）
     *
     * @see android.widget.TextView#addTextChangedListener( android.text.TextWatcher)
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Each add first detaches the last recorded KeyBoardTextWatcher. Only watchers of that
        // type are recorded, so other watchers are added alongside.
        if (null != mWatcher) {
            super.removeTextChangedListener(mWatcher);
        }
        if (watcher instanceof KeyBoardTextWatcher) {
            mWatcher = (KeyBoardTextWatcher) watcher;
        }
        super.addTextChangedListener(watcher);
    }

    /*
     * （非 Javadoc）
     *
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction( android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Soft-keyboard actions can arrive with a null event; only an Enter key-down event is
        // handled here.
        if (event != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The view's tag must hold a TextTemplate, because it is cast and its label
                    // read directly.
                    ABSTemplate bean = (TextTemplate) v.getTag();
                    ToastCompat.makeText(mContext, bean.label, Toast.LENGTH_SHORT).show();
                    mDeviceUtil.hideIME(v);
                }
            }
        }
        // Returning false lets the default editor action still run.
        return false;
    }

    /*
     * （非 Javadoc）
     *
     * @see android.view.View#performClick()
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /*
     * （非 Javadoc）
     *
     * @see android.view.View#setOnTouchListener( android.view.View.OnTouchListener)
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(View.OnTouchListener touchlistener) {
        super.setOnTouchListener(touchlistener);
    }

    public interface OnTextWatcherListener {
        void onTextChanged(KeyBoardEditText view, ABSTemplate template);
    }
}
