/*
 * Presenter that asks GroupModel for a list of UserInfo using a caller-built JSONObject. It passes
 * the list, or the failure code and message, to an IGroupView. Results are dropped if the attached
 * view is not an IGroupView. onDestroy releases the model, after which getGroupList must not be
 * called.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.model.GroupModel;
import com.lemon.volunteer.presenter.Interface.IGroupPresenter;
import com.lemon.volunteer.view.Interface.IGroupView;

import java.util.ArrayList;

public class GroupPresenter extends BasePresenter implements IGroupPresenter {
    /**
     * Java runs field initializers after the superclass constructor, so getContext() is called
     * once super(view) has finished.
     */
    private GroupModel model=new GroupModel(getContext());
    private IGroupView getView(){
        IBaseView view=getBaseView();
        if(view instanceof IGroupView){
            return (IGroupView)view;
        }
        return null;
    }
    public GroupPresenter(@NonNull IBaseView view) {
        super(view);
    }

    @Override
    public void getGroupList(JSONObject jsonObject) {
        // The JSONObject goes straight to the model; the keys it must hold are set by GroupModel,
        // not here.
        model.getGroupList(jsonObject, new ModeCallbackImpl<ArrayList<UserInfo>>(){
            @Override
            public void onSuccess(ArrayList<UserInfo> userInfos) {
                IGroupView v=getView();
                if(v!=null){
                    v.onGetGroupListSuccess(userInfos);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                IGroupView v=getView();
                if(v!=null){
                    v.onGetGroupListFailure(code,msg);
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
