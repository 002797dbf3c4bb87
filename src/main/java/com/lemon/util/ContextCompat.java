/*
 * Adds two static helpers: one reads a dimension resource and the other blends two colors.
 */
package com.lemon.util;

import android.content.Context;
import android.graphics.Color;

/**
 *  系统资源访问成员类
 */
public class ContextCompat extends android.support.v4.content.ContextCompat{

    //根据资源ID获取尺寸数值
    public static float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * 计算两个颜色值之间的线性颜色
     * @param color1
     * @param color2
     * @param level 0~1
     * @return
     */
    public static int getLinerColor(int color1, int color2, float level) {
        float color1HSV[] = new float[3];
        float color2HSV[] = new float[3];
        float destination[] = new float[3];

        Color.colorToHSV(color1, color1HSV);
        Color.colorToHSV(color2, color2HSV);

        // Hue, saturation and value are each blended linearly, and hue does not wrap around the
        // color circle, so hues 350 and 10 at level 0.5 give 180. The result is always opaque,
        // because the inputs' alpha is not carried over.
        for (int i=0;i<3;i++) {
            destination[i] = color1HSV[i] + (color2HSV[i] - color1HSV[i])*level;
        }

        return Color.HSVToColor(destination);
    }
}
