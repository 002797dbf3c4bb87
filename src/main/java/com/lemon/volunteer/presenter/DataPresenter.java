/*
 * Presenter that triggers DataModel.getLocals and reports the outcome to an IDataView as a bare
 * success or error signal. The model is built with a single callback, so every getLocals call
 * reports through it. The Boolean result, the failure code and the message are all discarded.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.model.DataModel;
import com.lemon.volunteer.presenter.Interface.IDataPresenter;
import com.lemon.volunteer.view.Interface.IDataView;

/**
 * 同步数据ppresenter
 */

public class DataPresenter extends BasePresenter implements IDataPresenter {
    /**
     * The callback is fixed here at construction because getLocals takes no callback of its own;
     * the field initializer runs after super(view) completes.
     */
    private DataModel model=new DataModel(getContext(), new ModeCallbackImpl<Boolean>(){
        @Override
        public void onSuccess(Boolean aVoid) {
            IDataView v=getView();
            if(v!=null){
                v.onDataSuccess();
            }
        }

        @Override
        public void onFailure(String code, String msg) {
            IDataView v=getView();
            if(v!=null){
                v.onDataError();
            }
        }

    });

    public DataPresenter(@NonNull IBaseView view) {
        super(view);

    }
    private IDataView getView(){
        IBaseView v=getBaseView();
        if(v instanceof IDataView){
            return (IDataView)v;
        }
        return null;
    }
    @Override
    public void getLocals() {
        // After onDestroy the model is null, so a late call does nothing rather than throwing.
        if(model!=null){
            model.getLocals();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(model!=null){
            model.onDestroy();
            model=null;
        }
    }
}
