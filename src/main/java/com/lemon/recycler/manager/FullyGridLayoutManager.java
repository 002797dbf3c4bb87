/*
 * Grid layout manager that makes every cell a square of display width divided by span count, and
 * sizes itself to show all rows at once, ignoring the parent's measure specs.
 */
package com.lemon.recycler.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lemon.util.DeviceUtil;

/**
 * 横向平分的GrieView
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private int mWidth = 0;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        init(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        init(context, spanCount);
    }

    private void init(Context context, int spanCount) {
        DeviceUtil deviceUtil = new DeviceUtil(context);
        mWidth = deviceUtil.getDisplayMetrics().widthPixels / spanCount;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int spanCount = getSpanCount();
        // Ceiling division: 10 items with 3 spans gives (10+2)/3 = 4 rows; 0 items gives 0 rows
        // and a zero height.
        int rows = (state.getItemCount() + spanCount - 1) / spanCount;
        int height = mWidth * rows;
        // With a 1080 px display and 3 spans, mWidth is 360, so 10 items measure 1080 by 4*360 =
        // 1440; integer division drops remainders, e.g. 1080/7 gives 154.
        setMeasuredDimension(mWidth * spanCount, height);
    }
}
