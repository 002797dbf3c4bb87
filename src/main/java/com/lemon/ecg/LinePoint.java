/*
 * Holds one segment of the ECG trace: the previous and the current sample positions.
 * ECGView.drawPoints creates it and onMyDraw paints it. toString renders it as "(x , y->x , y)".
 */
package com.lemon.ecg;

import android.graphics.PointF;
import android.support.annotation.NonNull;

public class LinePoint {
    private PointF startPoint;
    private PointF endPoint;


    /**
     * Stores the given points without copying them. drawPoints passes a fresh PointF for each end,
     * so segments share no point objects.
     */
    LinePoint(PointF start, PointF end) {
        startPoint = start;
        endPoint = end;

    }

    PointF getEndPoint() {
        return endPoint;
    }

    PointF getStartPoint() {
        return startPoint;
    }

    @NonNull
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(startPoint.x + " , " + startPoint.y);
        sb.append("->");
        sb.append(endPoint.x + " , " + endPoint.y);
        sb.append(")");
        return sb.toString();

    }
}
