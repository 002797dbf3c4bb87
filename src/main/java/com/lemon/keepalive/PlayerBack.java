package com.lemon.keepalive;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Streams a constant-byte buffer through an AudioTrack on a background thread until stopped.
 */
public class PlayerBack {

    private static final int sampleRateInHz = 16000;

    private static final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;

    private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private AudioTrack audioTrack = null;

    private PlayerThread mThread = null;

    private byte[] data;

    PlayerBack() {
        // The size is in bytes. At 16000 Hz mono 16-bit, one second of audio is 16000 × 2 = 32000
        // bytes.
        int mPlayBufRate = AudioTrack.getMinBufferSize(
                sampleRateInHz,
                channelConfig,
                audioFormat
        );
        if (audioTrack == null) {
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRateInHz,
                    channelConfig,
                    audioFormat,
                    mPlayBufRate,
                    AudioTrack.MODE_STREAM
            );
        }

        // One minimum buffer's worth of bytes, so each write fills the track's buffer, all set to
        // the same value.
        data = new byte[mPlayBufRate];
        for (int i = 0; i < mPlayBufRate; i++) {
            data[i] = 0x5;
        }
    }

    class PlayerThread extends Thread {

        public PlayerThread() {
            super("Keep:PlayThread");
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    if (audioTrack != null) {
                        // In MODE_STREAM the write blocks until the data is queued, which paces
                        // the loop. An interrupt is only seen after the write returns.
                        audioTrack.write(data, 0, data.length);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure ends the thread for good.
                    break;
                }
            }
        }
    }

    public void onDestroy() {
        stop();

        if (audioTrack != null) {
            // After release the track is null, so start() returns early and this object cannot be
            // played again.
            audioTrack.release();
            audioTrack = null;
        }
    }

    public void start() {
        if (audioTrack == null) {
            return;
        }
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }

        if (mThread == null) {
            mThread = new PlayerThread();
            mThread.start();
        }
    }

    public void stop() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            // flush discards queued data only while the track is paused or stopped, so pause comes
            // first.
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.stop();
        }
    }
}
