/*
 * A signature pad view. Touch events build one Path per stroke, and onDraw draws that path live
 * until the finger lifts. On lift the stroke is stamped onto an offscreen ARGB_8888 bitmap and
 * recorded in savePath. onMeasure creates that bitmap and its canvas once, so clear, undo and
 * getBitmap need measurement to have run first. undo erases the bitmap and replays the remaining
 * strokes, while clear erases both the bitmap and the history. Every stroke shares the single
 * mPaint, so changing it also changes how replayed strokes look.
 */
package com.lemon.singer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;

public class SingerView extends View {
    // 画笔对象
    private Paint mPaint;
    // 路径对象
    private Path mPath;
    // 位图对象
    private Bitmap mBitmap;
    // 画布对象
    private Canvas mCanvas;
    // 保存的路径集合
    private LinkedList<DrawPath> savePath;
    public SingerView(Context context) {
        this(context, null);
    }
    private void initAttr() {

    }
    /**
     * Reuses mPaint once it exists, but color and width are reapplied on every call.
     */
    private void initPaint(){
        if (mPaint == null){
            mPaint = new Paint();
            // 设置抗锯齿，使得绘制的线条平滑
            mPaint.setAntiAlias(true);
            // 设置画笔样式为描边
            mPaint.setStyle(Paint.Style.STROKE);
        }
        // 设置画笔颜色为黑色
        mPaint.setColor(Color.BLACK);
        // 设置画笔宽度为12像素
        mPaint.setStrokeWidth(12);
    }
    private void initView() {
        // Created once; the constructor is the only caller.
        if (savePath == null){
            // 初始化路径集合
            savePath = new LinkedList<DrawPath>();
        }
    }
    /**
     * 清除签名的内容
     */
    public void clear(){
        savePath.clear();
        // Erasing to transparent empties the pixels while the bitmap stays bound to mCanvas, so
        // later strokes still land in it.
        mBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }
    /**
     * 获取签名的bitmap
     */
    public Bitmap getBitmap(){
        // Returns the view's own bitmap object, so later strokes or a clear change what the caller
        // holds.
        return mBitmap;
    }
    public SingerView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with style 0, so every constructor runs the
        // same setup.
        this(context,attrs,0);
    }
    /**
     * Paint and stroke list are ready after construction; the bitmap and canvas wait for
     * onMeasure.
     */
    public SingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr();
        initPaint();
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 清空当前画布
        canvas.drawColor(Color.TRANSPARENT); // 清除画布

        // 绘制已保存在 mBitmap 中的内容（用于恢复已绘制的路径）
        if (mBitmap != null) {
            // The bitmap holds every finished stroke, so drawing it at 0,0 restores them on each
            // frame.
            canvas.drawBitmap(mBitmap, 0, 0 , mPaint);
        }
        // 绘制当前正在书写的路径
        if (mPath != null) {
            // The stroke in progress exists only between ACTION_DOWN and ACTION_UP, so it is drawn
            // on top of the bitmap separately.
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取基于widthMeasureSpec、heightMeasureSpec计算出的控件的宽/高。
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The bitmap is created only on the first pass; later measure passes at another size keep
        // it. For example, a view first measured at 1080x600 keeps a 1080x600 bitmap.
        if (mBitmap == null){
            // 创建一个新的位图和对应的画布
            mBitmap = Bitmap.createBitmap( widthSize, heightSize, Bitmap.Config.ARGB_8888);
            // 将初始的位图背景设置为透明
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        // mCanvas draws into mBitmap, so strokes committed through it show up in getBitmap's
        // result.
        if (mCanvas == null){
            mCanvas = new Canvas(mBitmap);
        }
        // 调用父类方法，完成实际的测量工作
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取触摸点的X轴和Y轴坐标
        float touchX = event.getX();
        float touchY = event.getY();
        // MOVE and UP add straight segments to the path begun at DOWN. On UP the path is committed
        // to the bitmap and the history, and mPath is set to null so onDraw stops drawing it
        // separately. Other actions only trigger a redraw.
        switch (event.getAction()) {
            // 当用户触摸屏幕时被调用
            case MotionEvent.ACTION_DOWN:
                // 创建一个新的路径对象
                mPath = new Path();
                // 将路径移动到触摸点
                mPath.moveTo(touchX, touchY);
                break;
            // 当用户在屏幕上滑动时被调用
            case MotionEvent.ACTION_MOVE:
                // 将路径绘制到当前路径中
                mPath.lineTo(touchX, touchY);
                break;
            // 当用户释放屏幕时被调用
            case MotionEvent.ACTION_UP:
                // 连线到抬起点
                mPath.lineTo(touchX, touchY);
                // 在画布上绘制路径
                mCanvas.drawPath(mPath, mPaint);
                // 创建一个新的绘制对象，记录当前路径和画笔
                DrawPath drawPath = new DrawPath(mPath, mPaint);
                // 将当前绘制的路径加入到保存路径集合中
                savePath.addLast(drawPath);
                // 重置mPath为null，准备下一次绘制
                mPath = null;
                break;
        }
        // 请求View重绘
        invalidate();
        // 返回true，表示事件已经被处理
        return true;
    }
    /**
     * 撤销签名的内容
     */
    public void undo(){
        //如果保存的绘制路径为空
        if (savePath == null || savePath.isEmpty() ||mBitmap == null)
            return;
        // 清空 Bitmap
        mBitmap.eraseColor(Color.TRANSPARENT);
        // 删除最后一次绘制的内容
        savePath.removeLast();
        // 重绘
        for (DrawPath drawPath : savePath) {
            // Replays each remaining stroke onto the erased bitmap with its stored paint; for
            // example, with three strokes recorded, undo leaves two and redraws those two.
            mCanvas.drawPath(drawPath.path, drawPath.paint);
        }
        // Schedules onDraw so the rebuilt bitmap is shown.
        invalidate();
    }

}
