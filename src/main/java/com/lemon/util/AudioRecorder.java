/*
 * Records microphone audio to a file through a lazily created singleton and reports start,
 * loudness, completion and errors to one listener. start configures and starts a MediaRecorder,
 * then begins a Handler task that reposts itself and samples the amplitude every SPACE
 * milliseconds. stop cancels that task, fires onComplete and releases the recorder, and destroy
 * also clears the singleton.
 */
package com.lemon.util;

import android.media.MediaRecorder;
import android.os.Handler;

public class AudioRecorder implements MediaRecorder.OnInfoListener{
    private AudioRecordListener     mListener       = null;
    private MediaRecorder           mRecorder       = null;
    private String                  mPath           = null;
    private boolean bRecording                      = false;
    /**
     * Reference amplitude for the decibel figure; with a value of 1, an amplitude of 1000 gives 20
     * × log10(1000) = 60.
     */
    private int BASE                                = 1;
    private int SPACE                               = 100;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls init. That thread
     * therefore needs a Looper, and the amplitude polling runs on it.
     */
    private Handler mHandler                        = new Handler();

    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };


    private static AudioRecorder instance           = null;

    private AudioRecorder() {

    }

    public static AudioRecorder init() {
        if (null == instance) {
            synchronized (AudioRecorder.class) {
                if (null == instance) {
                    instance = new AudioRecorder();
                }
            }
        }

        return instance;
    }

    /**
     * 记录声音大小
     */
    private void updateMicStatus() {
        if (null != mRecorder) {
            double range = (double) mRecorder.getMaxAmplitude() / BASE;

            // Amplitudes of 1 or below are not reported, which also avoids taking log10 of zero.
            if (range > 1) {
                int db =  (int)(20 * Math.log10(range));

                if(mListener!=null) {
                    mListener.onVolumn(this, db);
                }
            }

            // Polling continues only while a recorder exists; stop clears the recorder and removes
            // pending posts.
            mHandler.postDelayed(mTimer, SPACE);
        }
    }

    public void start(String path, AudioRecordListener listener) {
        if(StringUtil.isEmpty(path)) {
            return;
        }

        mPath           = path;
        mListener       = listener;

        try {
            // Source, format and encoder are set only when a new recorder is created. stop
            // releases the recorder, so each session after a stop configures these again.
            if (null == mRecorder) {
                mRecorder = new MediaRecorder();
                mRecorder.setOnInfoListener(this);
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }

            mRecorder.setOutputFile(mPath);
            mRecorder.prepare();
            mRecorder.start();

            if(mListener!=null) {
                mListener.onStart(this, mPath);
            }

            updateMicStatus();
            bRecording = true;
        } catch (Exception e) {
            bRecording = false;
            if (null != mRecorder) {
                mRecorder.release();
                mRecorder = null;
            }
            if (mListener != null) {
                mListener.onError(this, e);
            }
        }
    }

    public void stop() {
        bRecording = false;
        // onComplete fires on every stop while a listener is set, even after a failed start, and
        // it receives the path before the path is cleared.
        if(mListener!=null) {
            mListener.onComplete(this, mPath);
        }

        mPath = null;
        mListener = null;
        if(mHandler!=null && mTimer!=null) {
            mHandler.removeCallbacks(mTimer);
        }

        if (null != mRecorder) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop throws when the recorder never started or captured no data; release
                // still runs.
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    public boolean isbRecording() {
        return bRecording;
    }

    public void destroy() {
        stop();
        instance = null;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

    /**
     * 录音监听接口回调
     */
    public interface AudioRecordListener {

        /**
         * 录音错误
         * @param recorder
         * @param throwable
         */
        void onError(AudioRecorder recorder, Throwable throwable);

        /**
         * 录音开始
         * @param recorder
         * @param path
         */
        void onStart(AudioRecorder recorder, String path);

        /**
         * 录音完成
         * @param recorder
         * @param path
         */
        void onComplete(AudioRecorder recorder, String path);

        /**
         * 声音大小
         * @param recorder
         * @param db
         */
        void onVolumn(AudioRecorder recorder, int db);
    }
}
