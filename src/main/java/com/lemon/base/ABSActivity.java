/*
 * Base activity that runs a fixed startup sequence. onCreate picks up the application's shared
 * utility objects and, if asked, sizes the window as a dim-behind dialog. It applies the
 * orientation and full-screen flags before the platform onCreate, then wraps the window callback
 * and creates a broadcast receiver when the subclass supplies actions. onCreate does not call
 * init, so a subclass calls it to read the Bundle and run initParam, initBase and initView;
 * initData runs once, on the first window focus. The dialog fractions px and py and the window
 * reference are shared between showAsDialog and onConfigurationChanged, so the dialog is resized
 * on rotation. A lazily created Glide request manager, one reusable progress dialog, toast helpers
 * and decor-view posting helpers round it out.
 */
package com.lemon.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.lemon.base.wrapper.WinCallbackWrapper;
import com.lemon.broadcast.BaseBroadCast;
import com.lemon.broadcast.IBaseBroadCast;
import com.lemon.config.ABSConfig;
import com.lemon.presenter.ILifecycleOwner;
import com.lemon.util.ApkUtil;
import com.lemon.util.DeviceUtil;
import com.lemon.util.FileUtil;
import com.lemon.util.LogUtil;
import com.lemon.util.NetWorkUtil;
import com.lemon.util.StringUtil;
import com.lemon.view.ToastCompat;

import java.io.File;

public abstract class ABSActivity extends AppCompatActivity implements IBaseBroadCast, ILifecycleOwner
{
    /**
     * 回调生命周期
     */
    protected abstract void initParam(Bundle bundle);
    /**
     * initBase and initView are called by init in that order, right after initParam; initData is
     * called from onWindowFocusChanged with mBundle, which is still null if init was never called.
     */
    protected abstract void initBase(Bundle bundle);
    protected abstract void initView(Bundle bundle);
    protected abstract void initData(Bundle bundle);

    /**
     * enterAnimation runs right after each startActivity(Intent) call and exitAnimation right
     * after each finish.
     */
    protected abstract void enterAnimation(Intent intent);
    protected abstract void exitAnimation();
    /**
     * A non-null DialogInfo makes onCreate size the window as a dialog and skip the app
     * orientation lock; null keeps a normal screen.
     */
    protected abstract DialogInfo asDialog();
    protected abstract boolean asFullScreen();
    protected abstract void onConfiguration(Configuration config);
    protected abstract void saveParam(Bundle bundle);
    /**
     * Returning true makes onCreate return right after fetching app, skipping every later step, so
     * the utility fields stay null.
     */
    protected boolean preOnCreate() {
        return false;
    }
    protected boolean keepScreenOn() {
        return false;
    }
    /**
     * Only read for non-dialog activities; true applies ABSConfig.getOrientation().
     */
    protected boolean appOrientation() {
        /**
         * 跟随App去使用横竖配置
         */
        return true;
    }
    /**
     * Reached from the wrapped window callback for ACTION_UP events only, before the event is
     * passed on to the original callback.
     */
    protected void onWinDispatchTouchEvent(MotionEvent event) {
        /**
         * window 分发的抬起事件
         */
    }

    /**
     * Dialog window size given as fractions of the screen, plus gravity; the no-size factories use
     * 0.618 and 0.8.
     */
    public static class DialogInfo {

        private static final float PX = 0.618f;
        private static final float PY = 0.8f;

        /**
         * w and h are fractions, not pixels: showAsDialog applies w to the width in landscape but
         * to the height in portrait.
         */
        private float w = 0;
        private float h = 0;

        private int gravity = Gravity.CENTER;
        /**
         * Only matters when gravity contains the TOP bit; then the window's y offset becomes
         * DeviceUtil.getBarHeight.
         */
        private boolean overlapAnchor = false;

        private DialogInfo() {
            w = PX;
            h = PY;
        }
        private DialogInfo(float w, float h) {
            this.w = w;
            this.h = h;
        }

        public static DialogInfo init() {
            return new DialogInfo();
        }
        public static DialogInfo init(int gravity) {
            return init(gravity, false);
        }
        /**
         * Starts from the default fractions and only overrides gravity and overlapAnchor.
         */
        public static DialogInfo init(int gravity, boolean overlapAnchor) {
            DialogInfo info = init();
            info.gravity = gravity;
            info.overlapAnchor = overlapAnchor;
            return info;
        }

        public static DialogInfo init(float w, float h) {
            return new DialogInfo(w, h);
        }
        public static DialogInfo init(float w, float h, int gravity) {
            return init(w, h, gravity, false);
        }
        public static DialogInfo init(float w, float h, int gravity, boolean overlapAnchor) {
            DialogInfo info = init(w, h);
            info.gravity = gravity;
            info.overlapAnchor = overlapAnchor;
            return info;
        }
    }

    protected BaseApp app = null;
    /**
     * Copied from BaseApp in onCreate; they stay null before that, or for good if preOnCreate
     * returns true.
     */
    public ApkUtil Apk = null;
    public LogUtil Log = null;
    public FileUtil fileUtil = null;
    public DeviceUtil Device = null;
    public NetWorkUtil NetWork = null;

    protected Toolbar toolbar = null;
    protected ActionBar actionBar = null;

    protected Window mWindow = null;

    protected boolean isDialog = false;
    protected boolean isFullScreen = false;
    /**
     * True between onStart and onStop, so isTop() reports whether the activity is started.
     */
    protected boolean isTop = true;

    /**
     * Makes initData run once per instance, however often focus returns.
     */
    protected boolean isDataInit = false;

    protected Bundle mBundle = null;

    private BaseBroadCast mBroadCast = null;

    /**
     * Dialog sizing, orientation and full-screen flags are all applied before super.onCreate runs;
     * the window callback is wrapped after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取application对象
        app = (BaseApp) getApplicationContext();
        if (preOnCreate()) {
            return;
        }
        //开启常亮
        if (keepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        //获取工具类对象
        Apk = app.getApkUtil();
        Log = app.getLogUtil();
        fileUtil = app.getFileUtil();
        Device = app.getDeviceUtil();
        NetWork = app.getNetWorkUtil();

        //判断是否是对话框样式
        DialogInfo info = asDialog();
        if (info != null) {
            isDialog = true;
            showAsDialog(info);
        }
        //配置App的方向
        if (!isDialog) {
            if (appOrientation()) {
                setRequestedOrientation(ABSConfig.getOrientation());
            }
        }

        //判断是否是全屏模式
        if (asFullScreen()) {
            isFullScreen = true;
            fullScreen();
        }
        super.onCreate(savedInstanceState);
        initWinCallback();
        //绑定广播处理
        if (initCommonAction() != null) {
            bindBroadCast();
        }
    }

    /**
     * Copied from DialogInfo by showAsDialog and reused on rotation; they stay 0 otherwise, but
     * onConfigurationChanged only reads them when mWindow is set, and only showAsDialog sets
     * mWindow.
     */
    private float px = 0;
    private float py = 0;
    /**
     * Cached configuration, replaced on every onConfigurationChanged.
     */
    private Configuration mConfig = null;

    //软键盘弹出时平移窗口
    private void adjustPan() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    private void initToolBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    private void fullScreen() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
    }
    /**
     * The mWindow null check makes the attribute setup (dim, alpha, gravity, offset) happen once,
     * while the size is recomputed on every call.
     */
    private void showAsDialog(DialogInfo info) {
        px = info.w;
        py = info.h;
        if (mWindow == null) {
            mWindow = getWindow();
            //背景变暗
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // A bit test, so combined gravities such as TOP | CENTER_HORIZONTAL also count as top.
            if ((info.gravity & Gravity.TOP) == Gravity.TOP) {
                if (info.overlapAnchor) {
                    params.y = DeviceUtil.getBarHeight(this);
                }
            }
            params.alpha = 1.0f;
            params.dimAmount = 0.5f;
            params.gravity = info.gravity;
            mWindow.setAttributes(params);
        }
        // onCreate sets Device before calling this, so the fallback only matters for other
        // callers.
        if (Device == null) {
            Device = app.getDeviceUtil();
        }
        // Example with the defaults 0.618 and 0.8: portrait 1080x1920 gives 1080*0.8=864 wide and
        // 1920*0.618=1186 high after int truncation; landscape 1920x1080 gives 1920*0.618=1186 by
        // 1080*0.8=864. The window keeps the same pixel size across rotation. Other orientation
        // values leave the size untouched.
        int orientation = getResources().getConfiguration().orientation;
        DisplayMetrics dm = Device.getDisplayMetrics();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mWindow.setLayout((int) (dm.widthPixels * px), (int) (dm.heightPixels * py));
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mWindow.setLayout((int) (dm.widthPixels * py), (int) (dm.heightPixels * px));
        }
    }

    //判断是否开启了"不保留活动"
    protected void checkFinishActivity() {
        // Settings.Global is only available from API 17.
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        // The prompt only appears when the developer setting reads 1; a missing value counts as 0.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 1) {
            return;
        }
        new AlertDialog.Builder(this)
            .setMessage("由于您已开启'不保留活动',导致部分功能无法正常使用.\n" + "建议您点击左下方'设置'按钮,在'开发者选项'中关闭'不保留活动'功能.")
            .setNegativeButton("取消", null)
            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    startActivity(intent);
                }
            }).show();
    }
    //获取初始化时调用需要的bundle对象
    protected void init(Bundle savedInstanceState) {
        // Saved state wins over intent extras, so after recreation the saved bundle is used.
        // initParam is skipped for a null bundle, but initBase and initView still get called with
        // null.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        mBundle = bundle;
        if (bundle != null) {
            initParam(bundle);
        }
        adjustPan();
        // Only turns on the up arrow if a support action bar already exists at this point;
        // otherwise nothing happens.
        initToolBar();
        initBase(bundle);
        initView(bundle);//初始化组件
    }

    //初始化回调
    private void initWinCallback() {
        Window widow = getWindow();
        if (widow == null) {
            return;
        }
        // The wrapper keeps the original callback, so every event still reaches it; only ACTION_UP
        // events are observed on the way.
        widow.setCallback(new WinCallbackWrapper(widow.getCallback()) {
            @Override public boolean dispatchTouchEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    onWinDispatchTouchEvent(e);
                }
                return super.dispatchTouchEvent(e);
            }
        });
    }

    /**
     * 注册广播接收者
     */
    private void bindBroadCast() {
        // Reuses an existing receiver, so repeated calls create at most one.
        if (mBroadCast == null) {
            mBroadCast = new BaseBroadCast(this);
        }
    }
    private void unBindBroadCast() {
        if (mBroadCast != null) {
            mBroadCast.destroy();
            mBroadCast = null;
        }
    }

    //首次获得焦点时初始化数据
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        if (isDataInit) {
            return;
        }
        initData(mBundle);
        isDataInit = true;
    }

    /**
     * Glide加载
     */
    private RequestManager mGlide = null;
    /**
     * Created on first use with this activity and reused afterwards.
     */
    public RequestManager Glide() {
        if (mGlide == null) {
            mGlide = Glide.with(this);
        }
        return mGlide;
    }

    /**
     * 获取签名
     * 本地文件加载图片时检测更新并缓存
     * 当文件修改时清除缓存(建议在建dir用作网络数据缓存)
     */
    public Key signature(String path) {
        // The cache key is tied to the file's last-modified time, so an edited file gets a new key
        // and is decoded again. An empty path or a missing file gets the empty signature, so the
        // default key applies. The "png" type and orientation 1 are fixed values.
        if (StringUtil.notEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                long modified = file.lastModified();
                return new MediaStoreSignature("png", modified, 1);
            }
        }
        return EmptySignature.obtain();
    }
    public DrawableRequestBuilder<String> loadWithSignature(@NonNull String path) {
        // The same path is both the image source and the input for its signature.
        return Glide().load(path).signature(signature(path));
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveParam adds its values after the platform has saved its own state; init later reads
        // this bundle back as savedInstanceState.
        if (outState != null) {
            saveParam(outState);
        }
    }

    @Override protected void onStart() {
        super.onStart();
        isTop = true;
    }
    protected boolean isTop() {
        return isTop;
    }
    @Override protected void onStop() {
        super.onStop();
        isTop = false;
    }

    public void clearFocus() {
        // The soft keyboard is hidden only when some view holds focus.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            Device.hideIME(view);
        }
    }

    //键盘外界点击事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach here; a touch-down on empty space clears focus
        // and hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearFocus();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through the overridden finish, so exitAnimation also runs; the item is still
        // passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Order: the progress dialog is dismissed before super.onDestroy; after it, the content is
        // swapped for activity_clear, the receiver is destroyed and Glide's memory cache is
        // cleared.
        dismissMessageDialog();
        super.onDestroy();
        setContentView(com.lemon.util.R.layout.activity_clear);
        unBindBroadCast();
        Glide.get(this).clearMemory();
    }

    public boolean isPortrait() {
        // Uses the cached configuration, which onConfigurationChanged keeps current.
        int orientation = getConfiguration().orientation;
        return (orientation == Configuration.ORIENTATION_PORTRAIT);
    }
    public Configuration getConfiguration() {
        if (mConfig == null) {
            mConfig = getResources().getConfiguration();
        }
        return mConfig;
    }
    @Override
    public Context getContext() {
        return null;
    }

    @Override public LifecycleOwner getLifecycleOwner() {
        // Returns the process-wide lifecycle owner, not this activity's own lifecycle.
        return ProcessLifecycleOwner.get();
    }

    //在 DecorView 上投递任务
    protected void post(Runnable r) {
        // All three helpers do nothing when there is no window.
        View view = getDecorView();
        if (view != null) {
            view.post(r);
        }
    }
    protected void postDelayed(Runnable r, long ms) {
        View view = getDecorView();
        if (view != null) {
            view.postDelayed(r, ms);
        }
    }
    protected void removeCallbacks(Runnable r) {
        View view = getDecorView();
        if (view != null) {
            view.removeCallbacks(r);
        }
    }

    private View getDecorView() {
        View view = null;
        Window window = getWindow();
        if (window != null) {
            view = window.getDecorView();
        }
        return view;
    }

    /**
     * A single dialog is shared by all the overloads and by dismissMessageDialog.
     */
    private ProgressDialog mMessageDialog = null;
    public void showMessageDialog(String message, boolean cancelable) {
        showMessageDialog(message, -1, cancelable);
    }
    /**
     * Defaults to progress -1, so an indeterminate, cancelable dialog.
     */
    public void showMessageDialog(String message) {
        showMessageDialog(message, true);
    }
    /**
     * 方法介绍: 显示消息对话框
     * @param message 消息内容
     * @param progress 默认 -1，大于0时显示进度
     */
    public void showMessageDialog(String message, int progress) {
        // This overload always makes the dialog non-cancelable.
        showMessageDialog(message, progress, false);
    }
    public void showMessageDialog(String message, int progress, boolean cancelable) {
        // An indeterminate dialog is always rebuilt, so a new cancelable flag takes effect. A
        // determinate one is kept and only its message and progress change. Example: ("a", 30)
        // then ("a", 60) reuses the horizontal bar and sets 60 of max 100. A later ("b", -1) keeps
        // the bar style and only changes the message.
        if (mMessageDialog != null && mMessageDialog.isIndeterminate()) {
            //不确定进度的对话框先关闭再重建
            mMessageDialog.dismiss();
            mMessageDialog = null;
        }
        if (mMessageDialog == null) {
            mMessageDialog = new ProgressDialog(this);
            if (progress <= 0) {
                mMessageDialog.setIndeterminate(true);
                mMessageDialog.setCanceledOnTouchOutside(cancelable);
                mMessageDialog.setCancelable(cancelable);
            }
            else {
                mMessageDialog.setCanceledOnTouchOutside(false);
                mMessageDialog.setCancelable(false);
                mMessageDialog.setIndeterminate(false);
                mMessageDialog.setMax(100);
                mMessageDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            }
        }
        mMessageDialog.setMessage(message);
        if (progress > 0) {
            mMessageDialog.setProgress(progress);
        }
        mMessageDialog.show();
    }
    public void dismissMessageDialog() {
        // The reference is cleared only when the dialog is showing; a hidden dialog stays cached
        // and is reused by the next show call.
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
            mMessageDialog = null;
        }
    }

    /**
     * 跳转时执行进入动画
     */
    @Override
    public void startActivity(Intent intent) {
        // Only this single-argument overload is hooked for enterAnimation.
        super.startActivity(intent);
        enterAnimation(intent);
    }
    //结束时执行退出动画
    @Override
    public void finish() {
        super.finish();
        exitAnimation();
    }

    /**
     * Toast的弹出方式
     */
    public void showToast(final String msg, final int duration) {
        // Posts to the UI thread, so it can be called from background threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCompat.makeText(ABSActivity.this, msg, duration).show();
            }
        });
    }
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mConfig = newConfig;
        // Resizes a dialog window with the same width/height swap as showAsDialog; mWindow is null
        // for non-dialog activities, so they skip the resize. onConfiguration runs afterwards in
        // every case.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                //横屏
                if (mWindow != null) {
                    DisplayMetrics dm = Device.getDisplayMetrics();
                    mWindow.setLayout((int) (dm.widthPixels * px), (int) (dm.heightPixels * py));
                }
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                //竖屏
                if (mWindow != null) {
                    DisplayMetrics dm = Device.getDisplayMetrics();
                    mWindow.setLayout((int) (dm.widthPixels * py), (int) (dm.heightPixels * px));
                }
                break;
            }
        }
        onConfiguration(newConfig);
    }
}
