/*
 * Draws queued ECG waveform packets as a trace that sweeps left to right across a surface.
 * addWaveData puts packets on a concurrent queue. The surface callbacks run in order:
 * surfaceCreated resets state, surfaceChanged sets the horizontal scale, clears the screen and
 * starts DrawEcgThread, and surfaceDestroyed interrupts that thread. The thread calls drawPoints
 * over and over. drawPoints paces the samples against their packet timestamps and turns at most
 * FREQUENCY samples per call into LinePoint segments, which onMyDraw then paints. The x position
 * wraps to 0 at the view width, so each sweep paints over the previous one strip by strip.
 */
package com.lemon.ecg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.lemon.screenshot.MSurfaceView;
import com.lemon.view.R;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ECGView extends MSurfaceView implements SurfaceHolder.Callback {
    /**
     * Number of seconds one screen width spans (N/2 in 12-lead mode). It is static, so setParams
     * changes it for every ECGView instance.
     */
    private static float N = 6; // 波长的系数
    /**
     * Most samples drawPoints consumes per call. Also static and shared by all instances.
     */
    private static int FREQUENCY = 8; // 画线的频率，同時最多画几个点


    /**
     * While the type stays ECG_CHNULL, startDraw never creates the drawing thread.
     */
    private ChannelType mType = ChannelType.ECG_CHNULL;
    private String mTitle = "";
    private int mLineColor = Color.BLACK;
    /**
     * When true, startDrawEcg fits half as many seconds into the width, which doubles the
     * horizontal speed.
     */
    private boolean isLed12 = false;

    private DrawEcgThread thread = null;
    private WaveDataInfo m_pCurWave = null;
    /**
     * Byte offset of the next sample in m_pCurWave.m_pBWave. It advances by m_nUnitLength per
     * sample.
     */
    private int m_nWavePtr = 0;

    /**
     * Current pen x in pixels. It always lies in [0, mWidth) because it wraps.
     */
    private float x = 0;
    /**
     * Pixels per second of signal. For example, with width 1200 and N 6 it is 200, and in 12-lead
     * mode it is 1200 / 3 = 400.
     */
    private float m_fPointsPS = 0;
    /**
     * Last plotted point. When it is null, the next sample starts a new trace with no segment
     * joining it to a previous one.
     */
    private PointF tmpPoint = null;
    /**
     * Pixels per sample, computed per packet in getCurWave.
     */
    private float m_fDelta = 0;

    /**
     * Pacing clocks: m_nStartTime and m_nLocalStartTime pair a data timestamp with the wall-clock
     * time it was anchored; m_fCurTime is the data time of the next sample; m_fDeltaTime is
     * milliseconds per sample.
     */
    private long m_nStartTime = 0;
    private long m_nLocalStartTime = 0;
    private float m_fCurTime = 0;
    private float m_fDeltaTime = 0;


    /**
     * addWaveData fills this queue and the drawing thread drains it; reset empties it.
     */
    private ConcurrentLinkedQueue<WaveDataInfo> m_WaveDataList;

    /**
     * Optional background image. When it is null, drawBack fills with black instead.
     */
    private Bitmap back;
    /**
     * Segments produced by drawPoints and painted then cleared by onMyDraw.
     */
    private ArrayList<LinePoint> points;

    public ECGView(Context context) {
        super(context);
        // mTitle is still empty at construction, so these log tags carry no title.
        Log.i("ECGView " + mTitle, "ECGView 1");
        init();
    }

    public ECGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("ECGView " + mTitle, "ECGView 2");
        init();

    }

    public ECGView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.i("ECGView " + mTitle, "ECGView 3");
        init();
    }

    public void init() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(20);
        mPaint.setStrokeWidth(4);

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Offset from the vertical centre of the text to its baseline, computed from the font
        // metrics of the 20-pixel text size. drawText uses it to place the title.
        fBaseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        // Creates the queue and the segment list, so later code can use points without a null
        // check.
        reset();
    }

    public void onDestroy() {
        // The owner must call this to release the background bitmap; nothing else in the view
        // recycles it here.
        if (back != null) {
            back.recycle();
            back = null;
        }
    }

    /****
     * 设置波形参数
     *
     * @param n    波形间距
     * @param fre  每次最多画几个点
     */
    public void setParams(float n, int fre) {
        // The new N takes effect at the next surfaceChanged, and its step at the next packet
        // fetched.
        N = n;
        FREQUENCY = fre;
    }

    /**
     * 设置绘波形图的内容：坐标颜色，标题
     *
     * @param $type     坐标类型
     * @param $title    标题
     * @param $LineRGB  坐标颜色
     * @param $isLed12  是否是12跳
     */
    public void setChannelType(ChannelType $type, String $title, int $LineRGB, boolean $isLed12) {
        // Call this before the surface changes: startDrawEcg reads isLed12, and startDraw checks
        // mType.
        mType = $type;
        mTitle = $title;
        mLineColor = $LineRGB;
        isLed12 = $isLed12;
    }

    /**
     * 添加包
     *
     * @param data 一包数据
     */
    public void addWaveData(WaveDataInfo data) {
        // reset normally creates the queue already; this covers a call made before it exists.
        if (m_WaveDataList == null)
            m_WaveDataList = new ConcurrentLinkedQueue<WaveDataInfo>();

        // Packets added before surfaceCreated are lost, because reset clears the queue there.
        m_WaveDataList.add(data);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        Log.i("ECGView " + mTitle, "surfaceCreated");
        // Drops any pending packets and the pen state, so a recreated surface starts drawing from
        // the left edge.
        initDrawEcg();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        super.surfaceChanged(holder, format, width, height);
        Log.i("ECGView " + mTitle, "surfaceChanged");
        // May run more than once. The scale is recomputed each time, but a second thread is not
        // started while one exists.
        startDrawEcg();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        Log.i("ECGView " + mTitle, "surfaceDestroyed");
        // Only the thread is stopped. Queued packets stay until the next reset.
        stopDrawEcg();
    }

    private void initDrawEcg() {
        reset();
    }

    private void startDrawEcg() {
        // The number of pixels per second is the width divided by the seconds shown.
        if (isLed12)
            m_fPointsPS = mWidth / (N / 2.0f); // 每秒显示多少点
        else
            m_fPointsPS = mWidth / N; // 每秒显示多少点
        clearScreen();
        startDraw();
    }

    private void stopDrawEcg() {
        stopDraw();
    }

    private void clearScreen() {
        drawCanvas(new DrawCallback() {
            @Override
            public void draw(MSurfaceView view, Canvas canvas, Rect globalVisibleRect, Paint paint) {
                // Paints the background over the full width to erase any old trace before drawing
                // starts.
                drawBack(canvas, 0, mWidth, paint);

                drawText(canvas, paint);
            }

            @Override
            public void drawFinish(MSurfaceView view) {

            }

            @Override
            public void error(MSurfaceView view, Exception e) {

            }
        });
    }

    private void startDraw() {
        Log.i("ECGView " + mTitle, "startDraw");
        // A view without a channel type never animates.
        if (mType == ChannelType.ECG_CHNULL)
            return;
        if (thread == null) {
            thread = new DrawEcgThread();
            thread.start();
        }
    }

    private void stopDraw() {
        Log.i("ECGView " + mTitle, "stopDraw");
        if (thread != null) {
            // Clears the run flag and wakes any sleep in drawPoints or getCurWave. The
            // InterruptedException then ends run(). The field is set to null so the next
            // surfaceChanged creates a fresh thread.
            thread.interrupt();
            thread = null;
        }
    }

    private void drawText(Canvas canvas, Paint paint) {
        // 标题
        canvas.drawText(mTitle, 8, fBaseLine + 16, paint);
    }

    /**
     * Set in init after the field initializers have run, so the computed value is kept.
     */
    float fBaseLine = 0;


    private void drawBack(Canvas canvas, float left, float right, Paint paint) {
        RectF dstRect = new RectF(left, 0, right, mHeight);//绘制到一小块区域
        if (back != null) {
            // The source rectangle covers the same x range as the destination, so the bitmap is
            // copied 1:1 when it matches the view size.
            Rect src = new Rect((int) (left), 0, (int) (right), mHeight);
            canvas.drawBitmap(back, src, dstRect, paint);
        } else {
            paint.setColor(Color.BLACK);
            canvas.drawRect(dstRect, paint);
        }

    }

    private void drawPoints() throws InterruptedException {
        // When no packet is pending, getCurWave sleeps 10 ms, which keeps this loop from spinning.
        if (m_pCurWave == null)
            getCurWave();

        if (m_pCurWave == null)
            return;

        long now = System.currentTimeMillis();
        // Compares the wall-clock time elapsed with the data time already drawn. A batch is
        // released only after its duration has passed. For example, at 250 Hz with FREQUENCY 8,
        // each batch spans 32 ms, so the next batch waits until 32 ms of real time have elapsed.
        // Right after a packet is fetched, both differences are 0, so the first batch draws at
        // once.
        if (now - m_nLocalStartTime >= m_fCurTime - m_nStartTime) {
            // 已经过时
            m_nLocalStartTime = now;
            m_fCurTime = m_nStartTime = m_pCurWave.m_nTimestamp;
        } else {
            // 还没过时，等待
            if (now - m_nLocalStartTime < 0) {
                reset();
                return;
            }

            long remaintime = (long) (m_fCurTime - m_nStartTime - (now - m_nLocalStartTime));
            // Drawing is more than a second ahead of real time, so it restarts from scratch
            // instead of waiting.
            if (remaintime > 1000) {
                reset();
                return;
            }
            // Sleeps only part of the gap and then checks again. For example, 31 ms remaining
            // gives a sleep of 14 ms.
            remaintime = (long) (remaintime * 1.0 / 2.1f);
            if (remaintime > 0)
                Thread.sleep(remaintime);
            return;
        }

        // 取一个点, 返回为原始域值，需要通过m_nMinValue和m_nMaxValue 映射到实际的点
        for (int n = 0; n < FREQUENCY; n++) {
            // With 2-byte units, the high byte is sign-extended, so bytes 0x01 0x2C give 300 and
            // 0xFF 0x00 give -256. Any other unit length reads one unsigned byte (0 to 255).
            int i = m_pCurWave.m_nUnitLength == 2 ? (m_pCurWave.m_pBWave[m_nWavePtr] << 8) | (m_pCurWave.m_pBWave[m_nWavePtr + 1] & 0xff) : (m_pCurWave.m_pBWave[m_nWavePtr] & 0xff);

            float vx = i * 1f;

            // Without a usable range, the raw value is scaled by 0.8. Otherwise it is clamped into
            // [min, max].
            if (1.f * m_pCurWave.m_nMaxValue <= 0 || m_pCurWave.m_nMinValue == m_pCurWave.m_nMaxValue) {
                vx *= 0.8;
            } else {
                if (vx > 1.0f * m_pCurWave.m_nMaxValue)
                    vx = 1.0f * m_pCurWave.m_nMaxValue;
                else if (vx < 1.0f * m_pCurWave.m_nMinValue)
                    vx = 1.0f * m_pCurWave.m_nMinValue;
            }

            // Maps min to the bottom and max to the top edge. For example, height 300, range 0 to
            // 600 and value 150 give y = 300 - 0.5 * 150 = 225. When min equals max, the scaled
            // value is used directly as pixels from the bottom.
            while (true) {
                // 不是第一个点
                PointF currentPoint = new PointF(x, m_pCurWave.m_nMinValue == m_pCurWave.m_nMaxValue ? mHeight * 1f - vx
                        : mHeight * 1f - mHeight * 1f / (1f * m_pCurWave.m_nMaxValue - 1f * m_pCurWave.m_nMinValue)
                        * (vx - 1f * m_pCurWave.m_nMinValue));

                // A segment needs two points. After a wrap or reset, the first sample only sets
                // the anchor.
                if (tmpPoint != null) {
                    if(points != null){
                        LinePoint point = new LinePoint(tmpPoint, currentPoint);
                        points.add(point);
                    }
                }
                tmpPoint = new PointF(currentPoint.x, currentPoint.y);
                break;
            }

            m_nWavePtr += m_pCurWave.m_nUnitLength;

            m_fCurTime += m_fDeltaTime;
            x += m_fDelta;
            // Clearing tmpPoint on wrap stops a segment from being drawn from the right edge back
            // to the left.
            if (x >= mWidth) {
                x = 0;
                tmpPoint = null;
            }

            // The packet is finished. Dropping it makes the next call fetch a new packet, and
            // break ends this batch early.
            if (m_nWavePtr >= m_pCurWave.m_nWaveLen) {
                m_pCurWave.m_pBWave = null;
                m_pCurWave = null;
                break;
            }
        }
        if (points.size() > 0) {
            onMyDraw();
        }
    }

    //绘制在backgroundpic
    private void onMyDraw() {
        drawCanvas(new DrawCallback() {
            @Override
            public void draw(MSurfaceView view, Canvas canvas, Rect globalVisibleRect, Paint paint) {
                for (LinePoint point : points) {
                    // Leaving here keeps the unpainted segments in the list.
                    if (!isCreate)
                        return;

                    // Erases a 4-pixel background strip at the start x of the segment, removing
                    // the previous sweep's trace there, and then draws the new segment over it.
                    drawBack(canvas, point.getStartPoint().x, point.getStartPoint().x + 4, paint);

                    paint.setColor(mLineColor);
                    canvas.drawLine(point.getStartPoint().x, point.getStartPoint().y,
                            point.getEndPoint().x, point.getEndPoint().y, paint);
                }
                // Clearing the list keeps segments from being repainted on the next call.
                points.clear();
                paint.setColor(mLineColor);

                // The title is redrawn because background strips may have covered it.
                drawText(canvas, paint);
            }

            @Override
            public void drawFinish(MSurfaceView view) {

            }

            @Override
            public void error(MSurfaceView view, Exception e) {

            }
        });
    }


    private void getCurWave() throws InterruptedException {
        if (m_WaveDataList == null || m_WaveDataList.isEmpty()) {
            Thread.sleep(10);
            return;
        }
        // Each new packet re-anchors both clocks to its own timestamp, so gaps between packet
        // timestamps do not cause waiting.
        m_pCurWave = m_WaveDataList.poll();
        m_nWavePtr = 0;
        m_nLocalStartTime = System.currentTimeMillis();
        // 计算步长
        m_fCurTime = m_nStartTime = m_pCurWave.m_nTimestamp;
        if (mType == ChannelType.ECG_BREATHING) {
            // Breathing moves half as far per sample. For example, at 200 px/s and 50 Hz the step
            // is 2 px instead of 4 px.
            m_fDelta = m_fPointsPS / (m_pCurWave.m_nSample * 2f);
        } else {
            m_fDelta = m_fPointsPS / (m_pCurWave.m_nSample * 1f);
        }

        // For example, a 250 Hz sample rate gives 4 ms per sample.
        m_fDeltaTime = 1000 / (m_pCurWave.m_nSample * 1f);
    }

    /**
     * Called from init, from surfaceCreated and by the drawing thread on clock anomalies. It drops
     * the current packet, every queued packet and every pending segment, and moves the pen back to
     * the left edge.
     */
    private void reset() {
        m_pCurWave = null;
        m_nWavePtr = 0;

        x = 0;
        tmpPoint = null;
        if (m_WaveDataList == null) {
            m_WaveDataList = new ConcurrentLinkedQueue<WaveDataInfo>();
        } else {
            m_WaveDataList.clear();
        }
        if(points == null){
            points = new ArrayList<>();
        }
        else {
            points.clear();
        }
    }

    private void setBackRes(int resbackRes) {
        if (back != null) {
            back.recycle();
            back = null;
        }
        if (0 == resbackRes) {
            resbackRes = R.mipmap.ecg_bg;
        }
        Bitmap temp = BitmapFactory.decodeResource(this.getResources(), resbackRes);
        back = Bitmap.createBitmap(temp, 0, 0, mWidth, mHeight);
        temp.recycle();
    }

    class DrawEcgThread extends Thread {

        /**
         * Set by start and cleared by interrupt. run loops while it is true.
         */
        private boolean bRuning = false;

        public DrawEcgThread() {
            // The title in the thread name tells the threads of several views apart.
            super("DrawEcgThread " + mTitle);
        }

        @Override
        public void start() {
            bRuning = true;
            super.start();
        }

        @Override
        public void interrupt() {
            bRuning = false;
            super.interrupt();
        }

        @Override
        public void run() {
            while (bRuning) {
                try {
                    drawPoints();
                } catch (InterruptedException e) {
                    Log.i("ECGView " + mTitle, "thread Exception:" + e);
                    bRuning = false;
                }
            }
        }
    }


}
