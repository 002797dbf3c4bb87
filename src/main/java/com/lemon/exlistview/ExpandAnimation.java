/*
 * Animates a LinearLayout child's height between zero and its natural height, and hides the view
 * when collapsing. The constructor measures the view and fixes the start and end heights.
 * applyTransformation writes the interpolated height into the layout params on each frame.
 */
package com.lemon.exlistview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * <p>Description  : 展开折叠动画.</p>
 */
public class ExpandAnimation extends Animation {

    private View mView = null;
    private LinearLayout.LayoutParams mParams = null;
    private boolean mVisibleEnd = true;

    private int mStart = 0;
    private int mEnd = 0;

    public ExpandAnimation(View view, boolean visibleEnd){

        mView = view;
        mParams = (LinearLayout.LayoutParams)mView.getLayoutParams();
        // Made visible first so an expanding view shows from the first frame; a collapsing one is
        // set to GONE again at the end.
        mView.setVisibility(View.VISIBLE);
        // Unspecified specs give the content's natural height, which is the open size.
        mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        if(visibleEnd){
            mStart = 0;
            mEnd = mView.getMeasuredHeight();
        }else{
            mStart = mView.getMeasuredHeight();
            mEnd = 0;
        }

        mVisibleEnd = visibleEnd;
        setDuration(100);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // Example: from 0 to a measured 120, time 0.5 gives a height of 60. At 1.0 the exact end
        // height is set and the visibility settles, even when the duration is 0.
        if(interpolatedTime < 1.0f){
            mParams.height = mStart + (int)((mEnd - mStart)*interpolatedTime);
            mView.requestLayout();
        }else{
            mParams.height = mEnd;
            mView.requestLayout();

            if(mVisibleEnd){
                mView.setVisibility(View.VISIBLE);
            }else{
                mView.setVisibility(View.GONE);
            }
        }
    }

    protected void setVisibleEnd(boolean visibleEnd){
        mVisibleEnd = visibleEnd;
    }
}
