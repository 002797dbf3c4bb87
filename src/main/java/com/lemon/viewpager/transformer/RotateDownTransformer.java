/*
 * A pager transition that tilts each page about its bottom centre in proportion to its offset, up
 * to MAX_ROTATE degrees either way.
 */
package com.lemon.viewpager.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateDownTransformer implements ViewPager.PageTransformer {

    //旋转角度
    private static final float MAX_ROTATE = 20.0f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int w = page.getWidth();
        if (position < -1.0f) {
            //对于已经滑出屏幕的Page，恢复初始状态
            page.setRotation(0f);
        } else if (position <= 0.0f) {
            //对于Pager1，对它采用动画效果
            page.setPivotX(w / 2);
            page.setPivotY(page.getHeight());
            // Rotation is 20 × position degrees: -1 gives -20 and 0.5 gives 10. Pages beyond ±1
            // are reset to 0, so a reused view does not keep a tilt.
            page.setRotation(MAX_ROTATE * position);
        } else if (position <= 1.0f) {
            //对于Pager2，对它采用动画效果
            page.setPivotX(w / 2);
            page.setPivotY(page.getHeight());
            page.setRotation(MAX_ROTATE * position);
        } else {
            //同样，如果第二个Pager都滑出屏幕了，那么就恢复初始状态
            page.setRotation(0f);
        }
    }
}
