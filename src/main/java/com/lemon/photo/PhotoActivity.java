/*
 * Full-screen image viewer that shows a title and loads either a local path or a URL into a
 * PhotoView through the Glide() loader, then resets the zoom. name, path and url come in through
 * initParam and are written back by saveParam; initView must find the view before initData loads
 * into it. A load failure shows a message and closes the viewer, and any held bitmap is recycled
 * on destroy.
 */
package com.lemon.photo;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.lemon.base.ABSActivityImpl;
import com.lemon.view.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends ABSActivityImpl {

    private PhotoView photoView = null;
    private Bitmap bitmap= null;
    private String name  = null;
    private String path  = null;
    private String url   = null;

    /**
     * Recycles at most once and nulls the field, so a second call does nothing.
     */
    private void releaseBitmap(){
        if(bitmap!=null){
            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if(name!=null){
            setTitle(name);
        }else{
            setTitle("图片查看");
        }
        if(path!=null||url!=null){
            releaseBitmap();
            try{
                // path wins over url when both are given.
                if(path!=null){
                    Glide().load(path).into(photoView);
                }else{
                    Glide().load(url).into(photoView);
                }
                // Resets zoom to 1 with the focus at the view's origin, animated.
                photoView.setScale(1,0,0,true);
            }catch (Throwable e){
                showToast("图片太大,无足够内存用来打开该图片");
                finish();
            }
        }

    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        name = bundle.getString("name");
        path = bundle.getString("path");
        url  = bundle.getString("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(photoView==null){
            // Relies on the layout set in onCreate before init runs; without it findViewById
            // returns null.
            photoView=(PhotoView)findViewById(R.id.photo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBitmap();
    }

    @Override
    protected void saveParam(Bundle bundle) {
        super.saveParam(bundle);
        bundle.putString("name",name);
        bundle.putString("path",path);
        bundle.putString("url",url);
    }
}
