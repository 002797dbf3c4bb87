/*
 * Fragment base that, on attach, casts its host to ABSActivity and copies the BaseApp utility
 * objects. Visibility callbacks hang on setUserVisibleHint. Hint changes are ignored until
 * onActivityCreated marks the view as created. From then on, the first call runs firstVisible
 * once, and every call then runs show or hide. Toast, progress-dialog and posting helpers forward
 * to the host activity and silently do nothing once onDetach has cleared it.
 */
package com.lemon.base;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.lemon.presenter.ILifecycleOwner;
import com.lemon.util.ApkUtil;
import com.lemon.util.DeviceUtil;
import com.lemon.util.FileUtil;
import com.lemon.util.LogUtil;
import com.lemon.util.NetWorkUtil;

public abstract class ABSFragment extends Fragment implements ILifecycleOwner
{
    protected abstract void onConfiguration(Configuration config);

    public abstract void show();
    public abstract void hide();
    public abstract void firstVisible();

    protected BaseApp app;
    protected ABSActivity mActivity = null;

    protected ApkUtil Apk = null;
    protected LogUtil Log = null;
    protected FileUtil fileUtil = null;
    protected DeviceUtil Device = null;
    protected NetWorkUtil NetWork = null;

    protected boolean isFirstVisible = true;
    protected boolean isViewCreated = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ABSActivity, or this cast throws ClassCastException.
        mActivity = (ABSActivity) getActivity();

        app = (BaseApp)context.getApplicationContext();
        Apk = app.getApkUtil();
        Log = app.getLogUtil();
        fileUtil = app.getFileUtil();
        Device = app.getDeviceUtil();
        NetWork = app.getNetWorkUtil();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the hint is already true here, as for a fragment added directly (default hint true)
        // or a pager's current page, setUserVisibleHint(true) is replayed so firstVisible and show
        // run.
        if (!isViewCreated) {
            isViewCreated = true;
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);//保障fragment没有完全被覆盖时状况
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a pager calls this with false before the view exists, and the call is ignored.
        // After creation, true runs firstVisible and then show. If the first call after creation
        // is false, firstVisible still runs, followed by hide.
        if (!isViewCreated) {
            return;
        }
        if (isFirstVisible) {
            firstVisible();
            isFirstVisible = false;
        }

        if (isVisibleToUser) {
            show();
        }
        else {
            hide();
        }
    }

    /**
     * Cached configuration, replaced in onConfigurationChanged.
     */
    private Configuration mConfig = null;

    protected Configuration getConfiguration() {
        if (mConfig == null) {
            mConfig = getResources().getConfiguration();
        }
        return mConfig;
    }
    protected boolean isPortrait() {
        return getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override public LifecycleOwner getLifecycleOwner() {
        return ProcessLifecycleOwner.get();
    }

    protected void runOnUiThread(Runnable r) {
        // mActivity is null after onDetach, so these calls are dropped.
        if (mActivity != null) {
            mActivity.runOnUiThread(r);
        }
    }
    protected void post(Runnable r) {
        if (mActivity != null) {
            mActivity.post(r);
        }
    }
    protected void postDelayed(Runnable r, long ms) {
        if (mActivity != null) {
            mActivity.postDelayed(r, ms);
        }
    }
    protected void removeCallbacks(Runnable r) {
        if (mActivity != null) {
            mActivity.removeCallbacks(r);
        }
    }

    protected View findViewById(int id) {
        // Returns null before onCreateView has produced a view or after the view is gone.
        View view = getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mConfig = newConfig;
        onConfiguration(newConfig);
    }

    /**
     * 弹出样式
     */
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }
    public void showToast(String msg, int duration) {
        if (mActivity != null) {
            mActivity.showToast(msg, duration);
        }
    }

    public void showMessageDialog(String message) {
        if (mActivity != null) {
            mActivity.showMessageDialog(message);
        }
    }
    public void showMessageDialog(String message, int progress) {
        if (mActivity != null) {
            mActivity.showMessageDialog(message, progress);
        }
    }
    public void dismissMessageDialog() {
        if (mActivity != null) {
            mActivity.dismissMessageDialog();
        }
    }
}
