/*
 * A pager transition that shrinks and fades pages as they move away from the centre. Past half a
 * page they are held at MIN_SCALE and MIN_ALPHA.
 */
package com.lemon.viewpager.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    //缩小系数
    private static final float MIN_SCALE = 0.5f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        if (position < -1f) {
            page.setAlpha(0f);
        } else if (position <= 1f) {
            // For position 0.3 the scale is max(0.5, 0.7) = 0.7, so each margin is 15% of the
            // matching dimension. Alpha maps scale 0.5–1 linearly onto 0.3–1, so 0.7 gives 0.3 +
            // 0.4 × 0.7 = 0.58. From |position| 0.5 on, scale stays 0.5 and alpha 0.3.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                //若切换前一个ViewPager，page需向右移动（前一个在1或-1的位置时，我们也要是scale到MIN_SCALE,故:）
                page.setTranslationX(hMargin - vMargin / 2);
            } else {
                // A page to the right moves left by the horizontal margin less half the vertical
                // one; a page to the left mirrors this.
                page.setTranslationX(-hMargin + vMargin / 2);
            }
            //缩放
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            //透明度渐变
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            //滑出屏幕外，不可见
            page.setAlpha(0f);
        }
    }
}
