/*
 * Takes one photo with the system camera once CAMERA permission is granted, writing it to a temp
 * png in the cache dir. On an OK result it compresses that picture into a timestamped file in the
 * image dir, deletes the temp, and reports the new path twice: by local broadcast (with useType)
 * and by setResult. The activity finishes after any result, so it serves one capture attempt.
 * useType is read in initParam and written back in saveParam under the same key.
 */
package com.lemon.photo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lemon.base.ABSActivityImpl;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.util.FileUtil;
import com.lemon.util.ImageUtil;

import java.io.File;

public class CaptureActivity extends ABSActivityImpl{
    /**
     * Action of the local broadcast sent after a successful compression; receivers get the extras
     * path and useType.
     */
    public static final String CAPTUREACTION = "action_capture_tag";
    private static final int CODE_CAPTURE = 4369;

    private FileUtil fileUtil           = null;
    private File tmpFile                = null;
    /**
     * Echoed back unchanged in the broadcast; 0 when the launch bundle has no value.
     */
    private int useType                 = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(fileUtil==null)fileUtil=new FileUtil(app);
        // The temp file object is made once per instance; if it already exists, its old picture is
        // deleted before the camera is opened again.
        if(tmpFile==null){
            tmpFile=new File(fileUtil.getCacheDir(),"tmp.png");
        }else if(tmpFile.exists()){
            if(!tmpFile.delete()){
                Log.i("删除失败");
            }
        }

        LemonPermission.reqPermissions(this, new Info(Manifest.permission.CAMERA, "相机"), new ICallBack() {
            @Override
            public void OnResult(Result result) {
                if(result.bGranted){
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full picture into tmpFile through this URI, so
                    // onActivityResult reads the file rather than the returned Intent.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,app.fromFile(tmpFile));
                    startActivityForResult(captureIntent, CODE_CAPTURE);
                }else{
                    showToast("已禁止使用相机");
                }
            }
        });
    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        useType=bundle.getInt("useType",0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled capture goes straight to finish with no result
        // set.
        if (requestCode == CODE_CAPTURE && resultCode==RESULT_OK) {
            if(tmpFile!=null){
                File dir=fileUtil.getDir("image");
                // The millisecond timestamp in the name keeps successive captures from overwriting
                // each other.
                File file=new File(dir,System.currentTimeMillis()+"_picture.png");
                boolean bSuccess=ImageUtil.compressBitmap(tmpFile.getAbsolutePath(),file.getAbsolutePath());
                if(bSuccess){
                    if(tmpFile!=null&&tmpFile.exists()){
                        if(!tmpFile.delete()){
                            Log.i("删除失败");
                        }
                    }
                    showToast("压缩成功");
                    Intent intent = new Intent(CAPTUREACTION);
                    intent.putExtra("path",file.getAbsolutePath());
                    intent.putExtra("useType",useType);
                    // The broadcast reaches registered receivers, while setResult serves a caller
                    // that started this activity for a result.
                    app.sendLocalBroadcast(intent);

                    Intent data1=new Intent();
                    data1.putExtra("path",file.getAbsolutePath());
                    setResult(RESULT_OK,data1);
                }else{
                    showToast("压缩失败");
                }
            }else{
                showToast("tmpFile is null");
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

    }

    @Override
    protected void saveParam(Bundle bundle) {
        super.saveParam(bundle);
        bundle.putInt("useType",useType);
    }
}
