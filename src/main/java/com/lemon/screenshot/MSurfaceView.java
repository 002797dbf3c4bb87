/*
 * SurfaceView that keeps an offscreen ARGB bitmap, board, the size of its surface, so drawn
 * content can be shown, copied to another canvas or saved as PNG. Drawing goes first into board
 * through boardCanvas, then board is copied onto the locked surface canvas and posted.
 * surfaceChanged creates board and surfaceDestroyed releases it, so drawCanvas, drawBg and
 * screenShot need a surface that has been sized. drawImage converts raw YUV frames into a bitmap
 * and draws them through a Drawer.
 */
package com.lemon.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 增加了截图和YUV图像绘制功能的surfaceview
 */
public class MSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * 默认的surfaceHolder
     */
    protected SurfaceHolder mHolder = null;
    /**
     * surfaceView回调函数
     */
    private SurfaceCallback mCallback = null;

    /**
     * Told of screenshot success or failure; may be null.
     */
    private ScreenCallback mScreenCallback = null;
    /**
     * 画布
     */
    protected Bitmap board = null;
    /**
     * Draws into board; recreated with it in surfaceChanged and nulled when the surface is
     * destroyed.
     */
    protected Canvas boardCanvas = null;
    /**
     * True between surfaceCreated and surfaceDestroyed for mHolder.
     */
    protected boolean isCreate = false;
    protected Paint mPaint = null;
    protected Context mContext;

    /**
     * Last positive surface size received in surfaceChanged.
     */
    protected int mWidth, mHeight;


    public MSurfaceView(Context context) {
        super(context);
        init(context);

    }

    public MSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        if (mPaint == null) {
            mPaint = new Paint();
        }
        if (mHolder == null) {
            // Taken from super because this class's own getHolder returns null.
            mHolder = super.getHolder();
            mHolder.addCallback(this);
        }
    }

    public interface SurfaceCallback {
        public void surfaceCreated(MSurfaceView v);

        public void surfaceChanged(MSurfaceView v, int format, int width, int height);

        public void surfaceDestroyed(MSurfaceView v);

    }

    public void addCallback(SurfaceCallback callback) {
        mCallback = callback;
    }

    public interface ScreenCallback {
        void screenShotFinish();

        void screenShotError();
    }

    /**
     * 获取底板缓存区
     *
     * @param bmp 线程bitmap
     */
    protected void drawBg(Bitmap bmp) {
        Canvas canvas = null;
        try {
            // The same rectangle is source and destination, so the top-left area of bmp matching
            // the surface size is copied without scaling; boardCanvas must exist, and exceptions
            // here are not caught, only the locked canvas is released.
            Rect rectF = mHolder.getSurfaceFrame();
            boardCanvas.drawBitmap(bmp, rectF, rectF, mPaint);
            canvas = mHolder.lockCanvas();
            if (canvas != null && board != null) {
                canvas.drawBitmap(board, 0, 0, mPaint);
            }
        } finally {
            if (mHolder != null && canvas != null) {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 计算保持宽高比下 src 在 dst 中的位置
     *
     * @param dst
     * @param src
     * @return
     */
    private RectF centerRect(Rect dst, Rect src) {
        // Ratios are width over height. For dst 1080x1920 and src 1920x1080, fSrc is about 1.78
        // and fDst 0.5625, so the first branch gives w 1080, h 607.5, l 0 and t 656.25, centred
        // vertically.
        float fSrc = src.width() * 1.000f / src.height();
        float fDst = dst.width() * 1.000f / dst.height();
        float l, t, w, h;
        if (fSrc > fDst) {
            //bitmap更平坦，以宽为基准计算
            w = dst.width();
            h = w / fSrc;
            l = 0;
            t = (dst.height() - h) / 2;
        } else if (fSrc < fDst) {
            //bitmap更瘦长，以高为基准计算
            h = dst.height();
            w = h * fSrc;
            // For src 1080x1920 in dst 1920x1080: h 1080, w 607.5 and l 656.25, centred
            // horizontally.
            l = (dst.width() - w) / 2;
            t = 0;
        } else {
            //长宽比例一样，以长宽为基准计算
            l = t = 0;
            w = dst.width();
            h = dst.height();
        }
        RectF rect = new RectF(l, t, l + w, t + h);
        return rect;
    }

    /**
     * 将数据转化为bitmap
     *
     * @param imageInfo
     * @return
     */
    private Bitmap imageInfo2Bitmap(ImageInfo imageInfo) {
        int width = imageInfo.width;
        int height = imageInfo.height;
        byte[] yuv = imageInfo.data;
        // The buffer holds width*height luma bytes followed by an interleaved chroma plane of
        // height/2 rows, each byte pair shared by a 2x2 block of pixels, so it needs at least
        // width*height*3/2 bytes.
        int[] colors = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = i * width + j;
                int x = yuv[index] & 0xff;
                // For width 4, height 2 and pixel i=1, j=3: luma index is 7, chroma row 0 starts
                // at 8, j&~1 is 2, so u is byte 10 and v byte 11.
                int indexU = (i >> 1) * width + width * height + (j & ~1) + 0;
                int u = yuv[indexU] & 0xff;
                indexU = (i >> 1) * width + width * height + (j & ~1) + 1;
                int v = yuv[indexU] & 0xff;
                // Luma below 16 is treated as 16, which is black; each channel is then clamped to
                // 0..255, e.g. a computed r of 290 becomes 255.
                int r = Math.round((1.164f * (Math.max(x, 16) - 16) + 1.596f * (v - 128)));
                int g = Math.round((1.164f * (Math.max(x, 16) - 16) - (0.813f * (v - 128)) - (0.391f * (u - 128))));
                int b = Math.round((1.164f * (Math.max(x, 16) - 16) + (2.018f * (u - 128))));
                r = r < 0 ? 0 : (r > 255 ? 255 : r);
                g = g < 0 ? 0 : (g > 255 ? 255 : g);
                b = b < 0 ? 0 : (b > 255 ? 255 : b);
                // Alpha is fully opaque and channels are packed as ARGB in one int, the layout
                // setPixels expects for ARGB_8888.
                colors[index] = 0xff000000 + (r << 16) + (g << 8) + b;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(colors, 0, width, 0, 0, width, height);
        return bmp;
    }

    public interface DrawCallback {
        /**
         * @param parent    父容器
         * @param c         绘图画布
         * @param rect      画面区域
         * @param p         Paint
         */
        public void draw(MSurfaceView parent, Canvas c, Rect rect, Paint p);

        /**
         * 画面绘制完毕
         *
         * @param parent 父容器
         */
        public void drawFinish(MSurfaceView parent);

        /**
         * 发生错误
         *
         * @param parent 父容器
         * @param e      异常
         */
        public void error(MSurfaceView parent, Exception e);
    }

    public void drawImage(ImageInfo info) {
        Bitmap bmp = imageInfo2Bitmap(info);
        drawCanvas(new Drawer(bmp));
        // drawCanvas always calls drawFinish, and the Drawer has already recycled bmp there.
        bmp.recycle();
    }

    /**
     * surfaceView 画布绘制
     *
     * @param callback 绘制回调函数
     */
    public void drawCanvas(DrawCallback callback) {
        if (callback == null) {
            return;
        }
        Canvas canvas = null;
        try {
            // Locked before drawing into board; it may be null when the surface is not ready, in
            // which case board is still updated but nothing is posted.
            canvas = mHolder.lockCanvas();
            // The callback draws into board, not the surface; boardCanvas is null before
            // surfaceChanged, so a callback using it then throws and ends in error.
            callback.draw(this, boardCanvas, mHolder.getSurfaceFrame(), mPaint);
            if (canvas != null && board != null) {
                if (callback instanceof Drawer) {
                    //绘制Bitmap 计算一下Bitmap中画面位置
                    RectF rectF = centerRect(mHolder.getSurfaceFrame(), ((Drawer) callback).src);
                    canvas.drawBitmap(board, null, rectF, mPaint);
                } else {
                    // Other callbacks are copied one to one at the origin.
                    canvas.drawBitmap(board, 0, 0, mPaint);
                }
            }
        } catch (Exception e) {
            callback.error(this, e);
            e.printStackTrace();
        } finally {
            // drawFinish runs on success and failure alike, so a Drawer always releases its
            // bitmap; the canvas is posted only when one was locked.
            callback.drawFinish(this);
            if (mHolder != null && canvas != null) {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Returns null to outside callers; this class keeps the real holder in mHolder, taken in init.
     */
    @Override
    public SurfaceHolder getHolder() {
        return null;
    }

    /**
     * surface創建的之後調用
     *
     * @param surfaceHolder
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Only events for the holder captured in init are handled.
        if (surfaceHolder == mHolder) {
            isCreate = true;
            if (mCallback != null) {
                mCallback.surfaceCreated(this);
            }
        }
    }

    public boolean isCreate() {
        return isCreate;
    }

    /**
     * surface 改变角度(横屏切换竖屏)的时候会调用
     *
     * @param surfaceHolder
     * @param format
     * @param width
     * @param height
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                               int height) {
        // Zero-sized changes are ignored and keep the previous board.
        if (width <= 0 || height <= 0) return;
        this.mWidth = width;
        this.mHeight = height;
        // Each size change replaces board with a blank bitmap, so earlier drawn content is lost
        // and must be drawn again.
        if (board != null) {
            board.recycle();
            board = null;
        }
        board = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (boardCanvas != null) {
            boardCanvas = null;
        }
        boardCanvas = new Canvas(board);
        if (mCallback != null) {
            mCallback.surfaceChanged(this, format, width, height);
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The listener is told before board is released, so it can still read or save it in
        // surfaceDestroyed.
        if (surfaceHolder == mHolder) {
            isCreate = false;
            if (mCallback != null) {
                mCallback.surfaceDestroyed(this);
            }
            if (board != null) {
                board.recycle();
                board = null;
            }
            if (boardCanvas != null) {
                boardCanvas = null;
            }
        }
    }

    /**
     * 获取画笔
     *
     * @return
     */
    public Paint getPaint() {
        return mPaint;
    }

    public void setPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 截屏并输出图片
     *
     * @param path
     */
    public boolean screenShot(String path) {
        ScreenCallback callback = getScreenCallback();
        // A null path reports failure to the callback and returns false without touching the file
        // system.
        if (path == null) {
            if (callback != null) {
                callback.screenShotError();
            }
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);

            // createNewFile does not create missing parent folders; that failure lands in the
            // catch and is reported as an error.
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);

            // PNG is lossless, so the quality value 100 has no effect; board is null before
            // surfaceChanged or after destroy, and the resulting exception is reported as an
            // error.
            board.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            if (callback != null) {
                callback.screenShotFinish();
            }
            return true;
        } catch (Exception e) {
            if (callback != null) {
                callback.screenShotError();
            }
        } finally {
            // Closed in every case, including after a failed write; a failure to close is only
            // logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void setScreenCallback(ScreenCallback mScreenCallback) {
        this.mScreenCallback = mScreenCallback;
    }

    protected ScreenCallback getScreenCallback() {
        return mScreenCallback;
    }

    /**
     * 将像素内容绘制到同级像素
     *
     * @param canvas
     */
    public void drawToParent(Canvas canvas) {
        if (canvas != null && board != null) {
            // Offset by the view's position on the whole screen, so the target canvas is expected
            // to cover the screen from its top-left corner.
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            canvas.drawBitmap(board, location[0], location[1], mPaint);
        }
    }
}
