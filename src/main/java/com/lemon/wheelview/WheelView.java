package com.lemon.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lemon.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: VISIBLE rows with the selected one in the middle. Dragging turns the
 * wheel; on release it settles on the nearest row and reports it to the listener. setSelection
 * turns it without reporting. With loop on, the first row follows the last.
 */
public class WheelView<T> extends View {

    public enum Skin {
        /** Two lines above and below the selected row. */
        Holo
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int VISIBLE = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private List<T> mData = new ArrayList<>();
    private ArrayWheelAdapter<T> mAdapter;
    private OnWheelItemSelectedListener<T> mListener;
    private Skin mSkin;
    private boolean mLoop = false;
    private int mSelection = 0;
    /** How far the wheel is dragged from mSelection, in pixels (down is positive). */
    private float mOffset = 0;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mItemHeight = mPaint.getTextSize() * 2;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mSelection = 0;
        mOffset = 0;
        invalidate();
    }

    /** A position outside the data is ignored. */
    public void setSelection(int position) {
        if (position < 0 || position >= mData.size()) return;
        mSelection = position;
        mOffset = 0;
        invalidate();
    }

    public int getSelection() {
        return mSelection;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mData.size();
        float center = getHeight() / 2f;
        if (mSkin == Skin.Holo) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(0, center - mItemHeight / 2, getWidth(), center - mItemHeight / 2, mPaint);
            canvas.drawLine(0, center + mItemHeight / 2, getWidth(), center + mItemHeight / 2, mPaint);
        }
        if (size == 0) return;
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int index = mSelection + i;
            if (mLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = center + i * mItemHeight + mOffset;
            mPaint.setColor(i == 0 && mOffset == 0 ? Color.BLACK : Color.GRAY);
            String text = mAdapter != null ? mAdapter.getText(mData.get(index)) : String.valueOf(mData.get(index));
            canvas.drawText(text, getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves to the row nearest the drag and reports it. */
    private void settle() {
        int size = mData.size();
        if (size == 0) return;
        int position = mSelection - Math.round(mOffset / mItemHeight);
        position = mLoop ? ((position % size) + size) % size : Math.max(0, Math.min(size - 1, position));
        mSelection = position;
        mOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(position, mData.get(position));
        }
    }
}
