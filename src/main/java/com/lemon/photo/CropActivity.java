/*
 * Crops the image at path to a square with the system crop action and writes the result back over
 * the same file. The crop output goes to a temp png in the cache dir; on an OK result the original
 * is deleted and replaced by a copy of the temp, and the path is returned through setResult. The
 * temp file is removed in onDestroy, and path travels through initParam and saveParam.
 */
package com.lemon.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lemon.base.ABSActivityImpl;
import com.lemon.util.FileUtil;

import java.io.File;

public class CropActivity extends ABSActivityImpl{
    private static final String ACTION_CROP = "com.android.camera.action.CROP";
    private static final int CODE_CROP = 4370;

    private File tmpFile        = null;
    /**
     * Both the image to crop and the destination the cropped copy overwrites.
     */
    private String path         = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if(tmpFile==null){
            tmpFile=new File(new FileUtil(app).getCacheDir(),"crop_tmp.png");
        }else if(tmpFile.exists()){
            if(!tmpFile.delete()){
                Log.i("删除失败");
            }
        }

        Intent captureIntent = new Intent(ACTION_CROP);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent.setDataAndType(app.fromFile(new File(path)),"image/*");
        captureIntent.putExtra("crop","true");
        // aspectX and aspectY of 1 ask the crop screen for a square selection.
        captureIntent.putExtra("aspectY",1);
        captureIntent.putExtra("aspectX",1);
        // Output goes to the temp file rather than over the source, so the original stays
        // untouched until a crop comes back.
        captureIntent.putExtra("output", Uri.fromFile(tmpFile));
        startActivityForResult(captureIntent, CODE_CROP);
    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        path=bundle.getString("path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent is not read; success is judged by the temp file existing after an OK
        // result.
        if (requestCode == CODE_CROP && resultCode==RESULT_OK && tmpFile!=null && tmpFile.exists()) {
            File file=new File(path);
            if(file.exists()){
                if(!file.delete()){
                    Log.i("删除失败");
                }
            }
            FileUtil.copyFile(tmpFile,file);
            // A result is set only if the file exists after the copy; otherwise the activity
            // finishes with no result.
            if(file.exists()){
                Intent data1=new Intent();
                data1.putExtra("path",file.getAbsolutePath());
                setResult(RESULT_OK,data1);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the temp here covers both the copied and the cancelled case.
        if(tmpFile!=null&&tmpFile.exists()){
            if(!tmpFile.delete()){
                Log.i("删除失败");
            }
        }
    }

    @Override
    protected void saveParam(Bundle bundle) {
        super.saveParam(bundle);
        bundle.putString("path",path);
    }
}
