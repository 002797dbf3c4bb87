/*
 * Plays one audio file at a time through a shared MediaPlayer held by a lazily created singleton,
 * and reports progress to one listener. start resets the player to the new path and prepares it
 * asynchronously. onPrepared then starts playback and fires onStart, and onCompletion fires
 * onComplete and tears the singleton down through destroy. Starting a new path while one is set
 * first fires onCancel on the old listener. The static helpers format a duration given in
 * milliseconds and walk a recording frame by frame to estimate how long it plays.
 */
package com.lemon.util;

import android.media.MediaPlayer;

import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{

    private String                  mPath                 = null;
    private OnAudioPlayerListener   mListener             = null;
    private MediaPlayer             mPlayer               = null;
    /**
     * Shared instance; destroy sets it back to null so the next init builds a new object.
     */
    private static AudioPlayer      instance              = null;

    private AudioPlayer() {

    }

    public static AudioPlayer init() {
        if (null == instance) {
            synchronized (AudioPlayer.class) {
                if (null == instance) {
                    instance = new AudioPlayer();
                }
            }
        }

        return instance;
    }

    public void start(String path, OnAudioPlayerListener listener) {
        if(StringUtil.isEmpty(path)) {
            return;
        }

        // The previous listener learns that its playback was replaced before the fields are
        // overwritten.
        if(mListener !=null && mPath!=null) {
            mListener.onCancel(this, mPath);
        }

        mPath               = path;
        mListener           = listener;

        try {
            if (null == mPlayer) {
                mPlayer = new MediaPlayer();
                mPlayer.setOnCompletionListener(this);
                mPlayer.setOnPreparedListener(this);
            }

            if(mPlayer!=null) {
                mPlayer.reset();
                mPlayer.setDataSource(mPath);
            }

            mPlayer.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(this, e);
            }
        }
    }

    public void stop() {
        mPath           = null;
        // Clearing the listener first means stop sends neither onCancel nor onComplete.
        mListener       = null;

        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void destroy() {
        stop();
        instance = null;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Ignores callbacks from a player that has since been released and replaced.
        if (mp != mPlayer) {
            return;
        }

        if (mListener !=null && mPath!=null) {
            mListener.onComplete(this, mPath);
        }

        destroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mPlayer) {
            return;
        }

        if (mListener !=null && mPath!=null) {
            mListener.onStart(this, mPath);
        }

        mPlayer.start();
    }

    private static final int[] PACKED_SIZE = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    public static String parseDuration(long duration) {
        // Converts milliseconds to whole seconds first: 125000 becomes 125 and gives "2’5”", while
        // 45000 gives "45”" with no minute part.
        duration /= 1000;
        int minute      = (int)(duration/60);
        int second      = (int)(duration % 60);

        if (minute > 0) {
            return minute + "’" + second + "”";
        }

        return second + "”";
    }

    /**
     * 获取音频播放长度
     * @param filepath
     * @return
     */
    public static long getAmrDuration(String filepath) {
        long duration   = 0;
        long length     = 0;
        RandomAccessFile randomAccessFile   = null;

        try {
            randomAccessFile = new RandomAccessFile(filepath, "r");

            length = randomAccessFile.length();//文件的长度
            // Walks frames starting at byte offset 6. Each frame's first byte is shifted right by
            // 3 and masked to 4 bits to index PACKED_SIZE, and the walk advances by that size plus
            // one. For example, a first byte of 0x3C gives index 7 and size 31, so pos moves by
            // 32.
            int pos = 6;//设置初始位置
            int frameCount = 0;//初始帧数
            byte[] frame = new byte[1];
            //初始数据值

            while (pos <= length) {
                randomAccessFile.seek(pos);
                if (randomAccessFile.read(frame, 0, 1) != 1) {
                    // When a read yields no byte, for instance once pos equals the file length, a
                    // figure based on the length is stored and the counted frames are still added
                    // after the loop. A file that cannot be opened returns 0.
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                int frameSize = PACKED_SIZE[(frame[0] >> 3) & 0x0F];
                pos += frameSize + 1;
                frameCount++;
            }

            duration += frameCount * 20;//帧数*20
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return duration;
    }

    /**
     * 播放监听接口回调
     */
    public interface OnAudioPlayerListener {

        /**
         * 播放错误
         * @param recorder
         * @param throwable
         */
        void onError(AudioPlayer recorder, Throwable throwable);

        /**
         * 播放开始
         * @param recorder
         * @param path
         */
        void onStart(AudioPlayer recorder, String path);

        /**
         * 播放完成
         * @param recorder
         * @param path
         */
        void onComplete(AudioPlayer recorder, String path);

        /**
         * 播放取消
         * @param recorder
         * @param path
         */
        void onCancel(AudioPlayer recorder,String path);
    }
}
