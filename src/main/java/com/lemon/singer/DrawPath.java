/*
 * Pairs one finished stroke's Path with the Paint used to draw it, so the stroke can be replayed
 * later.
 */
package com.lemon.singer;

import android.graphics.Paint;
import android.graphics.Path;

public class DrawPath {
    // 路径对象
    public Path path;
    // 画笔对象
    public Paint paint;

    DrawPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
