/*
 * Presenter for the info page. It loads one task's TaskInfo by id and type through a TaskModel and
 * forwards the result or failure to an IInfoView. Photo uploads are handed straight to the same
 * model, and their results go to the caller's IHttpCallBack rather than the view. onDestroy
 * destroys and clears the model, so neither method may be called afterwards.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import com.lemon.http.listener.IHttpCallBack;
import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.model.TaskModel;
import com.lemon.volunteer.presenter.Interface.IInfoPresenter;
import com.lemon.volunteer.view.Interface.IInfoView;

import java.io.File;

/**
 * 信息页逻辑
 */
public class InfoPresenter extends BasePresenter implements IInfoPresenter {

    private TaskModel mModel;
    /**
     * Returns null unless the attached view implements IInfoView; the callbacks then skip
     * delivery.
     */
    private IInfoView getIView() {
        IBaseView view = getBaseView();
        if (view instanceof IInfoView) {
            return (IInfoView) view;
        } else {
            return null;
        }
    }

    public InfoPresenter(@NonNull IBaseView view) {
        super(view);
        // The model is created in the constructor body after super(view) has run, so getContext()
        // is available.
        if (mModel == null) {
            mModel = new TaskModel(getContext());
        }
    }

    @Override
    public void getTaskInfo(String taskId, String taskType) {
        mModel.getTaskInfo(taskId, taskType, new ModeCallbackImpl<TaskInfo>() {

            @Override
            public void onSuccess(TaskInfo info) {
                IInfoView v = getIView();
                if (v != null) {
                    v.onGetInfoSuccess(info);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                IInfoView v = getIView();
                if (v != null) {
                    v.onGetInfoFaliure(code, msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
            mModel = null;
        }
    }

    @Override
    public void updatePhoto(String taskId, String fileName, String taskType, File imgFile, IHttpCallBack callBack) {
        mModel.updatePhoto(taskId, fileName, taskType, imgFile, callBack);
    }
}
