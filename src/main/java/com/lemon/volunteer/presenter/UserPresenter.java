/*
 * Forwards user profile reads and edits from an IUserView to a UserModel and reports each outcome
 * back. Every edit reports success through the same onSetUserSuccess call, tagged with a string
 * naming the operation. The tags are "avatar", "certificate", "workstate", "password", or the
 * field code given to setUserInfo, so the view must branch on the tag. The two file uploads also
 * forward progress under the same tags. The model lives from construction until onDestroy clears
 * it.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;
import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.UserInfo;
import com.lemon.volunteer.model.BaseModel;
import com.lemon.volunteer.model.UserModel;
import com.lemon.volunteer.presenter.Interface.IUserPresenter;
import com.lemon.volunteer.view.Interface.IUserView;

import java.io.File;

public class UserPresenter extends BasePresenter implements IUserPresenter {

    private UserModel model;

    public UserPresenter(@NonNull IBaseView view) {
        super(view);
        if (model == null) model = new UserModel(getContext());
    }

    /**
     * Returns null when the view is detached or of another type; each callback below then drops
     * its result.
     */
    private IUserView getView(){
        IBaseView v = getBaseView();
        if(v instanceof IUserView) return (IUserView)v;
        return null;
    }

    @Override
    public void getUserInfo() {
        model.getUserInfo(new ModeCallbackImpl<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                IUserView v = getView();
                if(v != null) v.onGetUserSuccess(result);
            }
            @Override
            public void onFailure(String code, String message) {
                IUserView v = getView();
                if(v != null) v.onGetUserFailure(code, message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseModel model = this.model;
        if(model != null){
            model.onDestroy();
            this.model = null;
        }
    }

    @Override
    public void setAvatar(File file) {
        model.setAvatar(file, new ModeCallbackImpl<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                IUserView v = getView();
                // The tag tells the view which update finished, since all edits share one success
                // callback.
                if(v != null) v.onSetUserSuccess("avatar", result);
            }

            @Override
            public void onProgress(int progress) {
                IUserView v = getView();
                // Progress values are forwarded unchanged from the model, which sets their range.
                if(v != null) v.onSetUserProgress("avatar", progress);
            }

            @Override
            public void onFailure(String code, String message) {
                IUserView v = getView();
                if(v != null) v.onSetUserFailure(code, message);
            }
        });
    }

    @Override
    public void setCertificate(String type, File file) {
        model.setCertificate(type, file, new ModeCallbackImpl<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                IUserView v = getView();
                // Unlike setUserInfo, the certificate type is not used as the tag; every
                // certificate upload reports "certificate".
                if(v != null) v.onSetUserSuccess("certificate", result);
            }

            @Override
            public void onProgress(int progress) {
                IUserView v = getView();
                if(v != null) v.onSetUserProgress("certificate", progress);
            }

            @Override
            public void onFailure(String code, String message) {
                IUserView v = getView();
                if(v != null) v.onSetUserFailure(code, message);
            }
        });
    }

    @Override
    public void setUserInfo(final String code, String value) {
        model.setUserInfo(code, value, new ModeCallbackImpl<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                IUserView v = getView();
                // Here code is the final parameter of setUserInfo, used as the success tag. In
                // onFailure below, the parameter of the same name shadows it, so failures report
                // the model's error code instead.
                if(v != null) v.onSetUserSuccess(code, result);
            }

            @Override
            public void onFailure(String code, String message) {
                IUserView v = getView();
                if(v != null) v.onSetUserFailure(code, message);
            }
        });
    }

    @Override
    public void setWorkState(boolean online, LatLonPoint point) {
        // The fixed tag "workstate" is reported whether the user went online or offline; the view
        // must read the returned UserInfo to tell which.
        model.setWorkState(online, point, new ModeCallbackImpl<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                IUserView v = getView();
                if(v != null) v.onSetUserSuccess("workstate", result);
            }

            @Override
            public void onFailure(String code, String message) {
                IUserView v = getView();
                if(v != null) v.onSetUserFailure(code, message);
            }
        });
    }

    @Override
    public void updatePass(String current, String change) {
        // Only the tag "password" reaches the view on success; neither password string is passed
        // back.
        model.updatePass(current, change, new ModeCallbackImpl<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                IUserView v = getView();
                if(v != null) v.onSetUserSuccess("password", result);
            }

            @Override
            public void onFailure(String code, String message) {
                IUserView v = getView();
                if(v != null) v.onSetUserFailure(code, message);
            }
        });
    }
}
