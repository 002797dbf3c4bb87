/*
 * A numeric stepper: a title label, an editable number field, and plus and minus buttons that move
 * an int value by a fixed step within a minimum and maximum. Holding a button posts a Runnable on
 * the view's Handler. The Runnable applies one step and reposts itself at an interval picked by
 * the speed setting, until the finger lifts or the gesture is cancelled. The buttons and the
 * number field share mValue: each step writes the value and then the text, and the text watcher
 * parses typed text back into it. An optional next view takes focus when the keyboard's Next
 * action fires.
 */
package com.lemon.template.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.template.R;
import com.lemon.template.util.InputViewUtil;
import com.lemon.util.StringUtil;

/**
 * 数字输入控件
 */
public class InputNumView extends LinearLayout implements TextView.OnEditorActionListener, View.OnTouchListener {
    // 加、减重复触发的间隔（毫秒）
    private final static int[] SPEEDS = {1000, 800, 600, 400, 200, 100, 50};
    // 上下文实例
    protected Context mContext;
    private TextView tvName = null; // 名称
    private EditText tvNum = null; // 数字
    private Button btnAdd = null;// 加
    private Button btnDec = null; // 减
    private int mMinValue = Integer.MIN_VALUE; // 最小值
    private int mMaxValue = Integer.MAX_VALUE; // 最大值
    private int mStep = 1; // 步进
    /**
     * A 1-based index into SPEEDS; the default 5 gives 200 ms between repeats.
     */
    private int mSpeed = 5; // 加、减 速度,范围1-7
    /**
     * When true, stepping past one bound jumps to the other bound instead of stopping.
     */
    private boolean mLoop = true; // 是否支持循环
    /**
     * Written by addNum, decNum and setValue, and also by the text watcher whenever the field's
     * text changes, so typing updates it too.
     */
    private int mValue = 0; // 值
    private InputNumView mNextView = null;// 下一个控件
    private OnNumberChangedListener mListener = null; // 数字值变化接口
    private TextWatcherImpl mWatcher = null;
    /**
     * Obtained from getHandler() on the first touch-down and reused afterwards.
     */
    private Handler mHandler = null; // 加、减逻辑需要用handler处理
    /**
     * Created on touch-down and set back to null on release, so null means no repeat is pending
     * for the add button.
     */
    private AddNumCallback mAddCallback = null; // 增加回调事件
    private DecNumCallback mDecCallback = null; // 减少回调事件


    /**
     * The other constructors chain here, so each instance inflates its layout and wires its
     * listeners.
     */
    public InputNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 界面布局，注意此处只把Layout放入
        initView(context);
    }

    public InputNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputNumView(Context context) {
        this(context, null);
    }

    /**
     * 增加数字
     */
    private void addNum() {
        // Steps up once. With step 5, max 20 and value 18, the sum 23 exceeds max, so looping
        // jumps to min; without looping nothing changes and neither the text nor the listener is
        // updated. With value 12 the result is simply 17.
        boolean changed = true;
        int value = mValue + mStep;
        if (value > mMaxValue) {
            if (mLoop) {
                mValue = mMinValue;
            } else {
                changed = false;
            }
        } else {
            mValue = value;
        }
        if (changed) {
            // Setting the text also runs the watcher, which re-parses the text into mValue.
            tvNum.setText(String.valueOf(mValue));
            if (mListener != null) {
                mListener.numberHasChanged(this, mValue);
            }
        }
    }

    /**
     * 减少数字
     */
    private void decNum() {
        // Mirror of addNum: below min it jumps to max when looping; otherwise the value and the
        // text stay as they are.
        boolean changed = true;
        int value = mValue - mStep;
        if (value < mMinValue) {
            if (mLoop) {
                mValue = mMaxValue;
            } else {
                changed = false;
            }
        } else {
            mValue = value;
        }
        if (changed) {
            tvNum.setText(String.valueOf(mValue));
            if (mListener != null) // 触发值变化事件
            {
                mListener.numberHasChanged(this, mValue);
            }
        }
    }

    /**
     * 初始化控件
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        mContext = context;
        // Inflates into this layout itself, so the children sit directly inside this view.
        View convertView = View.inflate(mContext, R.layout.input_num_view, this);
        if (convertView == null) {
            return;
        }
        if (null == mWatcher) {
            mWatcher = new TextWatcherImpl();
        }
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvNum = (EditText) convertView.findViewById(R.id.tv_num);
        tvNum.setOnEditorActionListener(this);
        // Removing before adding keeps a single watcher on the field even if this runs again.
        tvNum.removeTextChangedListener(mWatcher);
        tvNum.addTextChangedListener(mWatcher);

        btnAdd = (Button) convertView.findViewById(R.id.btn_add);
        // Touch listeners rather than click listeners, because press and release start and stop
        // the repeat.
        btnAdd.setOnTouchListener(this);
        btnDec = (Button) convertView.findViewById(R.id.btn_dec);
        btnDec.setOnTouchListener(this);
    }

    /**
     * 获取值
     *
     * @return 当前值
     */
    public int getValue() {
        return mValue;
    }

    /*
     * （非 Javadoc）
     *
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction
     * (android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Next action with a next view set moves focus. Returning false still lets the
        // editor apply its default handling.
        if ((actionId == EditorInfo.IME_ACTION_NEXT) && (mNextView != null)) {
            v.clearFocus();
            mNextView.setFoucs(true);
        }
        return false;
    }

    /*
     * （非 Javadoc）
     *
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        int id = v.getId();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on either button moves focus to the number field.
                tvNum.requestFocus();
                if (mHandler == null)
                    mHandler = getHandler();
                if (id == R.id.btn_add) { // 增加事件
                    if (mAddCallback == null) {
                        mAddCallback = new AddNumCallback();
                    }
                    // post runs the callback soon, so one step happens on press; the callback then
                    // keeps reposting itself.
                    mHandler.post(mAddCallback);
                } else if (id == R.id.btn_dec) { // 减少事件
                    if (mDecCallback == null) {
                        mDecCallback = new DecNumCallback();
                    }
                    mHandler.post(mDecCallback);
                }
                break;
            // Cancel is handled like release, so a gesture taken over by a parent still stops the
            // repeat.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (id == R.id.btn_add) { // 增加事件
                    if (mHandler != null && mAddCallback != null) {
                        // Removing the pending posts stops the loop. Clearing the field lets the
                        // next press build a fresh callback.
                        mHandler.removeCallbacks(mAddCallback);
                        mAddCallback = null;
                    }
                } else if (id == R.id.btn_dec) { // 减少事件
                    if (mHandler != null && mDecCallback != null) {
                        mHandler.removeCallbacks(mDecCallback);
                        mDecCallback = null;
                    }
                }
                break;
            default:
                break;
        }
        // Returning false leaves the button's own touch handling in place.
        return false;
    }

    /**
     * 设置焦点事件
     *
     * @param foucs 是否获取焦点
     */
    public void setFoucs(boolean foucs) {
        if (foucs) {
            tvNum.requestFocus();
        }
    }

    /**
     * 设置是否支持循环
     *
     * @param loop 是否循环
     */
    public void setLoop(boolean loop) {
        this.mLoop = loop;
    }

    /**
     * 设置最大最小值
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public void setMinMax(int minValue, int maxValue) {
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        InputViewUtil.setMaxminFilter(tvNum, 0, mMaxValue);
    }

    /**
     * 设置下一个view,当焦点没有自动切换的时候可以使用,若设置有效,则写成IME_ACTION_NEXT
     *
     * @param view 下一个View
     */
    public void setNextView(InputNumView view) {
        mNextView = view;
        if (mNextView != null) {
            // NEXT gives the keyboard a Next key, which onEditorAction routes to the next view;
            // without a next view the key shows Done.
            tvNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            tvNum.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    /**
     * 添加监听
     *
     * @param listener 数字变化接口
     */
    public void setNumberChangedListener(OnNumberChangedListener listener) {
        mListener = listener;
    }

    /**
     * 设置速度
     *
     * @param speed speed范围1-7
     */
    public void setSpeed(int speed) {
        // Clamps to 1..SPEEDS.length: 0 becomes 1 (1000 ms) and 9 becomes 7 (50 ms).
        if (speed < 1)
            speed = 1;
        mSpeed = speed > SPEEDS.length ? SPEEDS.length : speed;
    }

    /**
     * 设置每次加减值
     *
     * @param step 每次加减值
     */
    public void setStep(int step) {
        this.mStep = step;
    }

    /**
     * 设置标题
     *
     * @param text 标题
     */
    public void setTitle(String text) {
        if (tvName != null) {
            tvName.setText(text);
        }
    }

    /**
     * 设值
     *
     * @param value 值
     */
    public void setValue(int value) {
        // Sets mValue directly, without range checks and without notifying the listener; the text
        // change then runs the watcher.
        this.mValue = value;
        tvNum.setText(String.valueOf(value));
    }

    /**
     * Runs on the handler's thread: one step, then the current mAddCallback is reposted after
     * SPEEDS[mSpeed - 1] ms. mSpeed is read on each run, so a speed change applies from the next
     * repeat.
     */
    class AddNumCallback implements Runnable {
        @Override
        public void run() {
            addNum();
            // 按设定速度重复触发
            mHandler.postDelayed(mAddCallback, SPEEDS[mSpeed - 1]);
        }
    }

    /**
     * Same loop as AddNumCallback, stepping down and reposting mDecCallback.
     */
    class DecNumCallback implements Runnable {
        @Override
        public void run() {
            decNum();
            // 按设定速度重复触发
            mHandler.postDelayed(mDecCallback, SPEEDS[mSpeed - 1]);
        }
    }

    /**
     * Keeps mValue in step with typed text and moves the caret to the end after each change.
     */
    class TextWatcherImpl implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (null == s) {
                return;
            }
            mValue = StringUtil.toInt(s.toString());
            if (null != tvNum) {
                tvNum.setSelection(s.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

}
