/*
 * Draw callback that stretches one bitmap over the given area and recycles it after drawing; src
 * spans the whole bitmap so MSurfaceView can keep its aspect ratio.
 */
package com.lemon.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Drawer implements MSurfaceView.DrawCallback {

    private Bitmap bmp;

    public Rect src  = null;

    public Drawer(Bitmap bmp){
        this.bmp =bmp;
        if(this.bmp != null){
            src = new Rect(0,0,this.bmp.getWidth(),this.bmp.getHeight());
        }
    }
    @Override
    public void draw(MSurfaceView parent, Canvas c, Rect rect, Paint p) {
        if(bmp!=null){
            c.drawBitmap(bmp,src,rect,p);
        }
    }

    @Override
    public void drawFinish(MSurfaceView parent) {
        // Cleared after recycling, so repeated draw or drawFinish calls do nothing.
        if(bmp!=null){
            bmp.recycle();
            bmp = null;
        }
    }

    @Override
    public void error(MSurfaceView parent, Exception e) {

    }
}
