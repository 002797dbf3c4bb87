/*
 * Presenter for the contact screen. It forwards user-info and speak-permission requests to a
 * ContactModel and relays each outcome to the attached IContactView. It declares the user-speak
 * action through initCommonAction and handles it in onCommonReceive, handing the ASystemRequest
 * from the intent's "value" extra to the view. Results are dropped whenever the attached view is
 * not an IContactView. onDestroy releases the model.
 */
package com.lemon.volunteer.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.taldabex.struct.ASystemRequest;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.model.ContactModel;
import com.lemon.volunteer.presenter.Interface.IContactPresenter;
import com.lemon.volunteer.view.Interface.IContactView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人Presenter
 */

public class ContactPresenter extends BasePresenter implements IContactPresenter {
    /**
     * Java runs field initializers only after super(view) has completed, so getContext() is called
     * once the base constructor is done.
     */
    private ContactModel model=new ContactModel(getContext());
    /**
     * Returns null when getBaseView() yields null or a view of another type, so every callback
     * below must null-check before delivering.
     */
    private IContactView getView(){
        IBaseView v=getBaseView();
        if(v instanceof IContactView){
            return (IContactView)v;
        }
        return null;
    }

    public ContactPresenter(@NonNull IBaseView view) {
        super(view);

    }

    @Override
    public void getUserInfo(String userId) {
        // Both outcomes use the same view callbacks as setUserSpeakDisabled, so the view cannot
        // tell which request produced a given result.
        model.getUserInfo(userId, new ModeCallbackImpl<UserInfo>(){
            @Override
            public void onSuccess(UserInfo userInfo) {
                IContactView v=getView();
                if(v!=null){
                    v.onGetUserInfoSuccess(userInfo);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                IContactView v=getView();
                if(v!=null){
                    v.onGetUserInfoFailure(code,msg);
                }
            }
        });
    }

    @Override
    public List<String> initCommonAction() {
        List<String> list=new ArrayList<>();
        // This string must match the case label in onCommonReceive, or the switch ignores the
        // broadcast.
        list.add("as_notice_user_speak_action");
        return list;
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {
        if(context==null || intent==null){
            return;
        }
        String action=intent.getAction();
        if(action==null){
            return;
        }
        switch(action){
            case "as_notice_user_speak_action":
                // The cast expects an ASystemRequest under "value". A missing extra gives null,
                // which the check below drops, and a null m_strParam1 is dropped the same way.
                ASystemRequest request= (ASystemRequest) intent.getSerializableExtra("value");
                if(request!=null && request.m_strParam1!=null){
                    IContactView v=getView();
                    if(v!=null){
                        v.onUserSpeakNotify(request);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is cleared after being destroyed, so getUserInfo and setUserSpeakDisabled must
        // not be called once the presenter is destroyed.
        if(model!=null){
            model.onDestroy();
            model=null;
        }
    }

    @Override
    public void setUserSpeakDisabled(String userId, boolean isDisable) {
        // On success the updated UserInfo goes through onGetUserInfoSuccess, the same path as a
        // plain lookup.
        model.setUserSpeakDisabled(userId, isDisable, new ModeCallbackImpl<UserInfo>(){
            @Override
            public void onSuccess(UserInfo userInfo) {
                IContactView v=getView();
                if(v!=null){
                    v.onGetUserInfoSuccess(userInfo);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                IContactView v=getView();
                if(v!=null){
                    v.onGetUserInfoFailure(code,msg);
                }
            }
        });
    }
}
