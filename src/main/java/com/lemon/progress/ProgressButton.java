/*
 * Draws a progress bar on a TextureView: a white background with the left part, proportional to
 * progress over max, filled in the chosen colour. When the SurfaceTexture becomes available a
 * Surface is wrapped around it, initCanvas sizes an off-screen bitmap, and each frame is painted
 * there before being copied to the locked Surface. A size change rebuilds the bitmap and redraws.
 * Destruction recycles the bitmap, releases the Surface and clears the valid flag so setProgress
 * stops drawing.
 */
package com.lemon.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class ProgressButton extends TextureView implements TextureView.SurfaceTextureListener {

    protected  Context  mContext=null;
    protected  Surface  mSurface=null;
    private int max=100;
    private  int progress=0;
    private  int  color=Color.RED;
    private Paint paint =null;
    private Bitmap board= null;
    private Canvas boardCanvas=null;
    private Rect mRect;
    private int mWidth;
    private int mHeight;
    private  boolean  isSurfaceVaild=false;

    public ProgressButton(Context context) {
        this(context,null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext=context;
        setSurfaceTextureListener(this);
        mRect = new Rect();

    }

    private void initCanvas(int width,int height) {
        mWidth =width;
        mHeight =height;
        mRect.set(0, 0, width, height);
        // Recycling the old bitmap before allocating a new one frees its pixel memory without
        // waiting for garbage collection.
        if (board != null && !board.isRecycled()) {
            board.recycle();
            board = null;
        }
        board = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        boardCanvas = new Canvas(board);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(4);
        }

    }

    protected void onMyDraw() {
        // Locks on the Canvas class object, so draws from every instance of this view are
        // serialised against each other.
        synchronized (Canvas.class) {
            Canvas canvas = null;
            try {
                boardCanvas.drawColor(Color.WHITE);
                // E.g. width 200, progress 25, max 100 gives 50 pixels; a max of 0 throws here,
                // and the catch skips the frame.
                int viewW = mWidth * progress / max;
                mRect.set(0, 0, viewW, mHeight);
                paint.setColor(color);
                boardCanvas.drawRect(mRect, paint);
                // The whole surface is locked, so a shorter fill clears the longer one before it.
                canvas = mSurface.lockCanvas(null);
                if (canvas != null && board != null) {
                    canvas.drawBitmap(board, 0, 0, paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mSurface != null && canvas != null) {
                    mSurface.unlockCanvasAndPost(canvas);
                }
            }
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        isSurfaceVaild=true;
        // The Surface is created once per texture and kept until onSurfaceTextureDestroyed clears
        // it.
        if(mSurface==null){
            mSurface=new Surface(surface);
        }
        initCanvas(width,height);
        onMyDraw();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if(board!=null&&!board.isRecycled()){
             board.recycle();
             board=null;
        }
        isSurfaceVaild=false;
        mSurface.release();
        mSurface=null;
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
         initCanvas(width,height);
         onMyDraw();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        if(this.progress!=progress){
            this.progress=progress;
            // Without a valid surface the new value is only stored; the next
            // onSurfaceTextureAvailable draws it.
            if(isSurfaceVaild){
                onMyDraw();
            }
        }

    }
}
