/*
 * Draws a horizontal progress bar on a SurfaceView: the left part of the view, proportional to
 * progress over max, is filled with the progress colour over a back colour. Each frame is painted
 * first into an off-screen bitmap sized in surfaceChanged, then copied to the locked surface
 * canvas. setProgress redraws only when the value changes and the surface exists, while the colour
 * and max setters take effect at the next draw. The holder object is the lock shared by
 * surfaceChanged and onMyDraw, so the bitmap isn't replaced mid-frame.
 */
package com.lemon.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AsynProgressBar  extends SurfaceView implements  SurfaceHolder.Callback {
    private  SurfaceHolder  holder=null;
    private  boolean  isSurfaceVaild=false;
    private  int    max=100;
    private  int  progress=0;
    private Paint paint =null;
    private Bitmap board= null;
    private Canvas  boardCanvas=null;
    private int mWidth;
    private int mHeight;
    private int attr_back_color = Color.BLACK;
    private int attr_progress_color = Color.RED;



    //=========================================================================
    //构造函数块
    //=========================================================================


    public AsynProgressBar(Context context) {
        super(context);
        init();
    }

    public AsynProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public AsynProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //=========================================================================
    //初始化块
    //=========================================================================


    public void   init(){
        // Guarded so a repeated call doesn't register the callback twice.
        if(holder==null){
            holder=getHolder();
            holder.addCallback(this);
            holder.setFormat(PixelFormat.TRANSLUCENT);
        }
    }


    //=========================================================================
    //渲染块
    //=========================================================================

    protected void onMyDraw() {
        synchronized (holder){
            Canvas  canvas=null;
            try {
                boardCanvas.drawColor(attr_back_color);
                // Integer math, e.g. width 300, progress 40, max 100 gives 120 pixels filled; a
                // max of 0 throws here and the catch below skips the frame.
                int viewW=mWidth*progress/max;
                Rect  rect=new Rect(0 ,0,viewW,mHeight);
                paint.setColor(attr_progress_color);
                boardCanvas.drawRect(rect, paint);
                canvas=holder.lockCanvas();
                if(canvas!=null&&board!=null){
                    canvas.drawBitmap(board, 0, 0, paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Only a canvas that was actually locked may be posted back; posting releases the
                // lock and shows the frame.
                if(holder!=null&&canvas!=null){
                    holder.unlockCanvasAndPost(canvas);
                }
            }

        }

    }



    public void  setBackColor(int color){
        this.attr_back_color=color;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        if(this.progress!=progress){
            this.progress=progress;
            if(isSurfaceVaild){
                onMyDraw();
            }
        }

    }

    public  void   setProgressColor(int  color){
       this.attr_progress_color=color;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceVaild=true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (this.holder){
            mWidth=width;
            mHeight=height;
            // The bitmap takes the view's current size rather than the callback's width and
            // height; mWidth and mHeight, used for the fill, come from the callback.
            board= Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
            boardCanvas=new Canvas(board);
        }
        if(paint==null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(4);
        }
       // Draws once so a resized surface shows the current progress at once.
       onMyDraw();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceVaild=false;
    }
}
