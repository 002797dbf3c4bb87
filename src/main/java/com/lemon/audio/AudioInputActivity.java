/*
 * Records a voice message in a dialog-styled screen and returns the saved file's path to the
 * caller. initData starts an AudioRecorder writing a timestamped .amr file, and this activity
 * handles its callbacks: onStart sets the hint, onVolumn drives the progress bar, and onComplete
 * or onError finish the screen. The send button stops recording, which leads to onComplete; cancel
 * just finishes.
 */
package com.lemon.audio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lemon.base.ABSActivity;
import com.lemon.base.ABSActivityImpl;
import com.lemon.progress.AsynProgressBar;
import com.lemon.util.AudioRecorder;
import com.lemon.view.R;

import java.io.File;

/**
 * 
 * <b>功能描述：</b>语音输入界面<br>
 * <b>实现方式：</b>
 * <ol>
 * <li>界面实现了AudioRecorder.AudioRecordListener接口监听录音过程。录音结束后，录音组件会回调onComplete方法，将音频路径带出来。</li>
 * </ol>
 *
 */
public class AudioInputActivity extends ABSActivityImpl implements AudioRecorder.AudioRecordListener, View.OnClickListener {
    private AsynProgressBar progress;
    private TextView tvHint;

    /**
     * Null until initData creates it and again after send, so initData only builds a new recorder
     * when none is held.
     */
    private AudioRecorder recorder = null;


    @Override
    protected ABSActivity.DialogInfo asDialog() {
        // Sizes the activity as a dialog using fractions of the screen rather than fixed pixels.
        return ABSActivity.DialogInfo.init(0.3f,0.8f);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(recorder == null){// 重新录音的时候recorder为null
            // 初始化录音组件
            recorder = AudioRecorder.init();
        }

        // 要保存的文件, in the app's "audio" directory
        File outputFile = new File(fileUtil.getDir("audio"),System.currentTimeMillis()+".amr");

        // 开始录音
        recorder.start(outputFile.getAbsolutePath(), this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitle("语音消息");

        // These lookups only succeed after onCreate has called setContentView with the layout
        // holding these ids.
        tvHint = (TextView)findViewById(R.id.tv_hint);
        progress = (AsynProgressBar)findViewById(R.id.pb_volumn);
        progress.setBackColor(Color.WHITE);
        progress.setProgressColor(Color.RED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.btn_cancel == id){
            finish();
        }else if(R.id.btn_send == id){
            // Stops only while actually recording, so a second tap on send after the reference is
            // cleared does nothing.
            if(null != recorder && recorder.isbRecording()){
                // 停止录音，结果通过onComplete回调返回
                recorder.stop();
                // Dropped here, so onDestroy has no recorder left to destroy after a send.
                recorder = null;
            }
        }
    }

    @Override
    public void onComplete(AudioRecorder narrator, String strOutputFile) {
        // 录音完成后会回调此方法
        progress.setProgress(0);

        Intent intent = new Intent();
        // The caller reads the recording under the key "path".
        intent.putExtra("path",strOutputFile);
        // RESULT_OK is set only on this path; cancel and error finish without setResult, so the
        // caller gets the default cancelled result.
        setResult(Activity.RESULT_OK,intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        init(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases a recorder still held, as when the user cancels or the screen closes
        // mid-recording.
        if(null != recorder){
            recorder.destroy();
            recorder = null;
        }
    }

    @Override
    public void onError(AudioRecorder narrator, Throwable e) {
        // 录音失败
        progress.setProgress(0);
        // Errors close the screen silently; the caller sees no path.
        finish();
    }

    @Override
    public void onStart(AudioRecorder narrator, String strOutputFile) {
        // 开始录音时会回调此方法
        tvHint.setText("正在录音,请讲话");
        progress.setProgress(0);
    }

    @Override
    public void onVolumn(AudioRecorder narrator, int volumn) {
        // 录音过程中会不断地回调此方法，返回音量值
        progress.setProgress(volumn);
    }
}
