/*
 * Presenter for the nearby screen. It asks NearModel for AED entries around the given x and y and
 * forwards the list, or the failure code and message, to an INearView. Results are dropped when
 * the attached view is not an INearView. The model is created in the constructor and cleared in
 * onDestroy, after which getAEDInfo must not be called.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.AEDInfo;
import com.lemon.volunteer.model.NearModel;
import com.lemon.volunteer.presenter.Interface.INearPresenter;
import com.lemon.volunteer.view.Interface.INearView;

import java.util.ArrayList;

/**
 * 附近界面的presenter
 */

public class NearPresenter extends BasePresenter implements INearPresenter {
    private NearModel model;
    /**
     * Returns null when the attached view does not implement INearView, so each callback checks
     * before delivering.
     */
    private INearView getView(){
        IBaseView view=getBaseView();
        if(view instanceof INearView){
            return (INearView)view;
        }
        return null;
    }
    public NearPresenter(@NonNull IBaseView view) {
        super(view);
        if(model==null){
            model=new NearModel(getContext());
        }
    }

    @Override
    public void getAEDInfo(double x, double y) {
        // x and y reach the model unchanged and in the same order; NearModel decides how they are
        // read.
        model.getAEDInfo(x, y, new ModeCallbackImpl<ArrayList<AEDInfo>>(){
            @Override
            public void onSuccess(ArrayList<AEDInfo> aedInfos) {
                INearView v=getView();
                if(v!=null){
                    v.onAEDSuccess(aedInfos);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                INearView v=getView();
                if(v!=null){
                    v.onAEDFaliure(code,msg);
                }
            }
        });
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
