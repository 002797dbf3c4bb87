/*
 * Gets one image from the camera, the album, or a dialog offering both, and hands its path back
 * through a callback. capture registers an observer on the BUS_CAPTURE key of LemonBus and starts
 * this activity with the mode ordinal. The activity asks for the needed permission, launches the
 * camera or the picker, compresses the picture into a new timestamped png in the cache dir, and
 * posts a Result to that key through onSuccess or onFailure, both of which finish it. The observer
 * removes itself when a value arrives. Mode and the camera's temp file path are kept across
 * recreation through the saved state.
 */
package com.lemon.photo;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.lemon.base.BaseApp;
import com.lemon.bus.LemonBus;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.util.FileUtil;
import com.lemon.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class LemonCapture extends Activity {
    private static final String BUS_CAPTURE     = "capture_bus";
    private static final int CODE_TAKEPHOTO     = 4097;
    /**
     * Picker request code is one above the camera's, so the two results can be told apart.
     */
    private static final int CODE_PICKPHOTO     = CODE_TAKEPHOTO+1;

    private static final String TAG_MODE        = "tag_mode";
    private static final String TAG_TEMP        = "tag_temp";

    /**
     * Passed to the activity by ordinal, so reordering the constants changes what a launch intent
     * or saved state means.
     */
    public enum Mode {
        NULL,
        CAMERA_ONLY,
        ALBUM_ONLY,
        CAMERA_ALBUM

    }

    /**
     * 拍照回调接口
     */
    public interface ICallBack {
        void OnResult(Result result);
    }

    /**
     * Inner class built only by onSuccess and onFailure; msg is the image path on success and an
     * error text on failure.
     */
    public class Result {
        public boolean success  = false;
        public String msg       = null;
        public Result(boolean success,String msg){
            this.success    = success;
            this.msg        = msg;
        }
    }

    public static void capture(@NonNull Context context, Mode mode, ICallBack callBack) {
        // The observer is in place before the activity starts, ready for the Result it will post.
        LemonBus.init().with(BUS_CAPTURE, new Observer<Result>() {
            @Override
            public void onChanged(@Nullable Result result) {
                // Removing itself first means a later value on the same key does not reach this
                // callback again.
                LemonBus.init().clear(BUS_CAPTURE,this);
                if(callBack!=null)callBack.OnResult(result);
            }
        });

        Intent intent=new Intent(context,LemonCapture.class);
        intent.putExtra(TAG_MODE,mode.ordinal());
        ContextCompat.startActivity(context, intent,null);
    }

    /*****************************************帮助方法*********************************************/
    private void deleteTemp() {
        // Logs only when the file exists and delete returns false; a missing file is not treated
        // as an error.
        if (tempFile != null && tempFile.exists() && !tempFile.delete()) {
            Log.e("CaptureActivity", "删除临时图片失败");
        }
    }

    /**
     * Both outcome helpers post to BUS_CAPTURE and then finish, so the activity ends after
     * reporting.
     */
    private void onSuccess(File file) {
        LemonBus.init().setValue(BUS_CAPTURE,new Result(true,file.getAbsolutePath()) );
        finish();
    }

    private void onFailure(String msg) {
        LemonBus.init().setValue(BUS_CAPTURE,new Result(false,msg) );
        finish();
    }

    /*****************************************相机部分*********************************************/
    private void take() {
        // Any earlier temp picture is removed before a fresh millisecond-named temp file is
        // chosen.
        deleteTemp();
        tempFile              = new File(fileUtil.getCacheDir(), System.currentTimeMillis() + ".png");
        BaseApp app           = (BaseApp) getApplicationContext();
        Intent captureIntent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its full picture to tempFile through this URI; onSaveInstanceState
        // keeps the path so the result can still be handled after recreation.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, app.fromFile(tempFile));

        startActivityForResult(captureIntent, CODE_TAKEPHOTO);
    }
    /*****************************************相机部分*********************************************/

    private void pick(){
        // Read-storage permission is requested every time the album is opened, including from the
        // dialog.
        LemonPermission.reqPermissions(this, new Info(Manifest.permission.READ_EXTERNAL_STORAGE,"相册"), new com.lemon.permission.listener.ICallBack() {
            @Override
            public void OnResult(com.lemon.permission.dto.Result result) {
                if(result.bGranted){
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, CODE_PICKPHOTO);
                }else{
                    onFailure("已禁止使用相册权限");
                }
            }
        });
    }

    private void savePhoto(Uri uri){
        // A null URI from the picker becomes a failure Result instead of an exception.
        if(uri==null){
            onFailure("读取相册失败");
            return;
        }
        InputStream inputStream = null;
        Bitmap bitmap           = null;
        try {
            ContentResolver cr = getContentResolver();
            inputStream = cr.openInputStream(uri);

            File file = new File(fileUtil.getCacheDir(),System.currentTimeMillis()+".png");
            // Decoded at full size; an OutOfMemoryError or any other Throwable is caught below and
            // reported with its message, which may be null.
            bitmap = BitmapFactory.decodeStream(inputStream);
            boolean bSuccess = ImageUtil.compressBitmap(bitmap,file.getAbsolutePath());
            if(bSuccess){
                onSuccess(file);
            }else{
                onFailure("图片压缩失败");
            }
        } catch (Throwable throwable) {
           onFailure(throwable.getMessage());
        }finally {
            // Runs on every path, including after an exception, so the bitmap and stream are
            // always released.
            if(bitmap!=null&&!bitmap.isRecycled())bitmap.recycle();
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*****************************************Lifecycle回调*********************************************/
    private FileUtil fileUtil   = null;
    private File tempFile       = null;
    /**
     * Defaults to the NULL ordinal, which onCreate treats as no source given.
     */
    private int mode            = Mode.NULL.ordinal();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel on either request finishes without posting a Result, so the caller's callback
        // is not invoked.
        if (requestCode == CODE_TAKEPHOTO ) {
            if(resultCode == RESULT_CANCELED){
                finish();
            }else if(resultCode==RESULT_OK&&tempFile!=null){
                // The camera picture in tempFile is compressed into a second cache file; the temp
                // is deleted only when compression succeeds.
                File file = new File(fileUtil.getCacheDir(),System.currentTimeMillis()+".png");
                boolean bSuccess = ImageUtil.compressBitmap(tempFile.getAbsolutePath(),file.getAbsolutePath());
                if(bSuccess){
                    deleteTemp();
                    onSuccess(file);
                }else{
                    onFailure("图片压缩失败");
                }
            }
        }else if(requestCode == CODE_PICKPHOTO){
            if(resultCode == RESULT_CANCELED){
                finish();
            }else if(resultCode==RESULT_OK){
                // getData is the picked image's content URI; savePhoto reports a null one as a
                // failure.
                savePhoto(data.getData());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the cache dir is needed by take, savePhoto or onActivityResult.
        if(fileUtil==null)fileUtil=new FileUtil(this);
        Intent intent=getIntent();
        if(intent==null){
            throw new RuntimeException("CaptureActivity需要使用静态startActivity方法启动!");
        }else{
            // Saved state takes precedence over the launch extras, so after recreation mode and
            // tempFile come from onSaveInstanceState.
            Bundle bundle=savedInstanceState;
            if(bundle==null){
                bundle=intent.getExtras();
            }
            if(bundle!=null){
                // getInt returns 0, the NULL ordinal, when the key is missing.
                mode    = bundle.getInt(TAG_MODE);
                String temp = bundle.getString(TAG_TEMP);
                if(temp!=null)tempFile = new File(temp);
            }
        }
        // Recreated while the camera is open: its picture comes to onActivityResult.
        if(tempFile!=null)return;
        // Album mode goes straight to pick, which asks for its own permission; both camera modes
        // need CAMERA first, so CAMERA_ALBUM asks for it before the dialog even if the user then
        // chooses the album.
        if(mode == Mode.NULL.ordinal()){
            onFailure("未提供图片获取来源");
        }else if(mode == Mode.ALBUM_ONLY.ordinal()){
            pick();
        }else if(mode == Mode.CAMERA_ONLY.ordinal()){
            LemonPermission.reqPermissions(this, new Info(Manifest.permission.CAMERA, "相机"), new com.lemon.permission.listener.ICallBack() {
                @Override
                public void OnResult(com.lemon.permission.dto.Result result) {
                    if(result.bGranted){
                        take();
                    }else{
                        onFailure("已禁止使用相机权限");
                    }
                }
            });
        }else {
            LemonPermission.reqPermissions(this, new Info(Manifest.permission.CAMERA, "相机"), new com.lemon.permission.listener.ICallBack() {
                @Override
                public void OnResult(com.lemon.permission.dto.Result result) {
                    if(result.bGranted){
                        showDialog();
                    }else{
                        onFailure("已禁止使用相机权限");
                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAG_MODE, mode);
        // Present only after take has run; onCreate uses it to skip asking for a source again.
        if(tempFile!=null)outState.putString(TAG_TEMP, tempFile.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temp photo is removed when the activity is destroyed, but not when it is recreated
        // for a new configuration, as the new one still waits for the camera's picture.
        if(!isChangingConfigurations())deleteTemp();
    }

    /**
     * Item 0 opens the camera and item 1 the album; cancelling the dialog finishes without posting
     * a Result.
     */
    private void showDialog(){
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照","从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            take();
                        }else if(which==1){
                            pick();
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }
}
