/*
 * Drives app start-up. initData resets and reinitialises the application object, the initAppOk
 * callback creates a SplashPresenter and loads the advert, and OnAdvComplete starts auto-login
 * behind a progress dialog. Login success opens MainActivity and failure opens LoginActivity, and
 * both finish the splash so that Back does not return to it.
 */
package com.lemon.volunteer.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.lemon.base.IApp;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.presenter.SplashPresenter;
import com.lemon.volunteer.view.Interface.ISplashView;

public class SplashActivity extends BaseActivity implements ISplashView,IApp {
    private SplashPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init(savedInstanceState);

    }

    @Override
    public void OnAdvComplete() {
        // Without a presenter, as after onDestroy, the advert completion is ignored.
        if(presenter!=null){
            showMessageDialog("正在加载数据");
            presenter.autoLogin();
        }
    }

    @Override
    public void OnAutoLoginFailure() {
        dismissMessageDialog();
        Intent it=new Intent(this,LoginActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An app already marked ready is torn down before initParams runs again, then marked ready
        // afterwards.
        if(app.isAppReady()){
            app.onDestroy();
        }
        app.initParams(this);
        app.setAppReady(true);
    }

    @Override
    public void initAppOk() {        //应用初始化完成后回调
        if(presenter==null){
            presenter=new SplashPresenter(this);
        }
        presenter.loadAdv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.onDestroy();
            presenter=null;
        }
    }

    @Override
    public void OnAutoLoginSuccess() {
        dismissMessageDialog();
        Intent it=new Intent(this,MainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView img = (ImageView)findViewById(R.id.img_splash);
        // The splash image is set only if the layout contains img_splash.
        if(img!=null) img.setImageResource(R.mipmap.splash);

    }
}
