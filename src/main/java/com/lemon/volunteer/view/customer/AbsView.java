/*
 * Gives a screen section that is not itself an Activity a base that acts as a Context and forwards
 * UI work to its hosting BaseActivity. The wrapped context is kept in mContext and cast back to T
 * by getRoot(). Glide, the dialogs, toasts, view lookup, starting activities for a result and the
 * lifecycle owner all go through that cast. Subclasses supply initView, initData and onDestroy,
 * and may override the empty onActivityResult hook.
 */
package com.lemon.volunteer.view.customer;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.lemon.context.IContextable;
import com.lemon.presenter.ILifecycleOwner;
import com.lemon.volunteer.base.App;
import com.lemon.volunteer.base.BaseActivity;

@SuppressWarnings("unused")
public abstract class AbsView<T extends BaseActivity> extends ContextWrapper implements ILifecycleOwner, IContextable {

    protected App app;
    protected Context mContext;

    /**
     * The context passed in must be a T instance, because getRoot() casts it unchecked and every
     * delegating helper throws ClassCastException otherwise; its application context must likewise
     * be an App.
     */
    public AbsView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        this.app = (App) context.getApplicationContext();
    }

    /**
     * @return 返回Glide对象
     */
    protected RequestManager Glide() {
        return getRoot().Glide();
    }

    /**
     * 关闭消息框
     */
    protected void dismissMessageDialog() {
        getRoot().dismissMessageDialog();
    }

    /**
     * 查找ID对应的视图
     *
     * @param id 资源ID
     * @param <V> 视图类型
     * @return 查找到的对应ID的视图
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        // Looks the id up in the host activity's view tree; V is unchecked, so a wrong type shows
        // up as a ClassCastException at the caller's assignment.
        return (V)getRoot().findViewById(id);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The host activity's lifecycle owner is returned, so anything bound through it follows
        // the activity's lifecycle.
        return getRoot().getLifecycleOwner();
    }

    /**
     * @return 返回Activity
     */
    @SuppressWarnings("unchecked")
    protected T getRoot() {
        return (T) mContext;
    }

    /**
     * 显示消息框
     * @param hint 消息框中显示的文字
     */
    protected void showMessageDialog(String hint) {
        getRoot().showMessageDialog(hint);
    }

    /**
     * 显示提示信息
     * @param text 提示的文字
     */
    protected void showToast(String text) {
        getRoot().showToast(text);
    }

    /**
     * 启动一个具有返回值的界面
     * @param intent 启动目的界面的传参数
     * @param requestCode 启动目标界面的标志
     */
    protected void startActivityForResult(Intent intent, int requestCode) {
        getRoot().startActivityForResult(intent, requestCode);
    }

    /***
     * 界面返回结果的回调
     * @param requestCode 启动目标界面的标志
     * @param resultCode 目标界面返回的状态
     * @param data 目标界面传回的数据
     */
    @SuppressWarnings({
            "EmptyMethod",
            "WeakerAccess",
            "unused"
    })
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    /**
     * 初始化布局
     */
    public abstract void initView(Bundle saveInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle saveInstanceState);

    /**
     * 销毁视图使用的资源
     */
    public abstract void onDestroy();
}
