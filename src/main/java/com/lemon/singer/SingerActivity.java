/*
 * Hosts a signature screen. onCreate sets the layout and then calls init, and initView looks up
 * the SingerView from that layout. The OK button saves the view's bitmap as a PNG through FileUtil
 * and returns the saved path to the caller under the extra "path". The clear button empties the
 * drawing.
 */
package com.lemon.singer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lemon.base.ABSActivityImpl;
import com.lemon.util.FileUtil;
import com.lemon.view.R;

public class SingerActivity extends ABSActivityImpl implements View.OnClickListener {
    private SingerView singer;
    @Override
    protected boolean appOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_ok == id) {
            // 保存签名Bitmap并返回路径
            if (singer!=null){
                FileUtil fileUtil = new FileUtil(this);
                // The name carries the current time in milliseconds, so each save gets a distinct,
                // time-based file name; "singer" and "png" are passed to FileUtil as the folder
                // and extension.
                String path = fileUtil.saveBitmap("singer","img_"+ System.currentTimeMillis(),"png",singer.getBitmap());
                // When saveBitmap returns null, no result is set and the activity stays open, so
                // the user can try again.
                if (path!=null){
                    Intent intent = new Intent();
                    intent.putExtra("path",path);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        } else if (R.id.btn_clear == id) {
            // 清空签名画布
            if (singer!=null){
                singer.clear();
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle("签名");
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // The null check keeps the existing reference if initView runs more than once.
        if (singer==null){
            singer = (SingerView) findViewById(R.id.singer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
