/*
 * Relays report requests from an IReportView to a TaskModel and sends each asynchronous result
 * back to the view. The model is created in the constructor and released in onDestroy, which sets
 * mModel to null. After that, calling either set method throws a NullPointerException, so they
 * belong between construction and destruction. Both requests share the view's success and failure
 * callbacks, and only the vid and tid passed back tell which report succeeded.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.model.TaskModel;
import com.lemon.volunteer.presenter.Interface.IReportPresenter;
import com.lemon.volunteer.view.Interface.IReportView;

import java.util.ArrayList;

public class ReportPresenter extends BasePresenter implements IReportPresenter {

    private TaskModel mModel;

    public ReportPresenter(@NonNull IBaseView view) {
        super(view);
        // The model is built from the context the base presenter holds, so that context must be
        // usable once super(view) returns.
        if (mModel == null) mModel = new TaskModel(getContext());
    }

    /**
     * Returns null when the attached view is gone or does not implement IReportView. Each callback
     * checks for null, so results that arrive after the view is detached are dropped.
     */
    private IReportView getIView(){
        IBaseView v = getBaseView();
        if(v instanceof IReportView) return ((IReportView)v);
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mModel != null){
            mModel.onDestroy();
            mModel = null;
        }
    }

    @Override
    public void setInValidReport(String vid, String tid, ArrayList<String> uids) {
        mModel.setInValidReport(vid, tid, uids, new ModeCallbackImpl<String>(){
            @Override
            public void onSuccess(String result) {
                IReportView v = getIView();
                // The result string is ignored. The vid and tid captured from the call tell the
                // view which report succeeded.
                if(v != null) v.onSetReportSuccess(vid, tid);
            }
            @Override
            public void onFailure(String code, String message) {
                IReportView v = getIView();
                if(v != null) v.onSetReportFailure(code, message);
            }
        });
    }

    @Override
    public void setTaskReport(String vid, String tid, String reason, String type) {
        mModel.setTaskReport(vid, tid, reason, type, new ModeCallbackImpl<Boolean>(){
            @Override
            public void onSuccess(Boolean result) {
                IReportView v = getIView();
                // The Boolean result is not inspected, so any success reply, even false, is
                // reported as success.
                if(v != null) v.onSetReportSuccess(vid, tid);
            }
            @Override
            public void onFailure(String code, String message) {
                IReportView v = getIView();
                if(v != null) v.onSetReportFailure(code, message);
            }
        });
    }
}
