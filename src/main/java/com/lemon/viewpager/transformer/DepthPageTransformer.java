/*
 * A pager transition in which the page leaving to the left slides normally, while the page coming
 * from the right stays in place, fading and shrinking.
 */
package com.lemon.viewpager.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    //缩小系数
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int w = page.getWidth();
        // position is the page's offset in page widths: 0 is centred, -1 is one page to the left,
        // 1 is one page to the right.
        if (position < -1f) {
            //对于已经滑出屏幕的Page，隐藏它
            page.setAlpha(0f);
        } else if (position <= 0f) {
            //对于Pager1，对它采用动画效果
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1f) {
            //对于Pager2，对它采用动画效果
            page.setAlpha(1f - position);
            // Translating by -position widths cancels the pager's own offset and keeps the page in
            // place. For position 0.5: alpha is 0.5, translation is -w/2, and scale is 0.75 + 0.25
            // × 0.5 = 0.875. At position 1 the scale reaches MIN_SCALE.
            page.setTranslationX(w * -position);
            //缩小的比例 0.75;
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            //同样，如果第二个Pager都滑出屏幕了，那么也隐藏他
            page.setAlpha(0f);
        }
    }
}
