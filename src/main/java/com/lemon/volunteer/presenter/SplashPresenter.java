/*
 * Drives the splash screen by running auto-login through a UserModel and advert playback through
 * an AdvModel, and reports each result to an ISplashView. Both models are created lazily on first
 * use, so a model is built only if its step actually runs. onDestroy releases whichever models
 * were created and clears the fields. Calling autoLogin or loadAdv again afterwards would
 * therefore build fresh models.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import cn.taldabex.struct.ALoginResponse;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.model.AdvModel;
import com.lemon.volunteer.model.BaseModel;
import com.lemon.volunteer.model.UserModel;
import com.lemon.volunteer.presenter.Interface.ISplashPresenter;
import com.lemon.volunteer.view.Interface.ISplashView;

public class SplashPresenter extends BasePresenter implements ISplashPresenter {

    private UserModel userModel;
    private AdvModel advModel;

    public SplashPresenter(@NonNull IBaseView view) {
        super(view);
    }

    private ISplashView getView() {
        IBaseView v = getBaseView();
        if(v instanceof ISplashView) return (ISplashView)v;
        return null;
    }

    @Override
    public void autoLogin() {
        // Lazy creation means repeated auto-login attempts reuse one UserModel until onDestroy.
        if (userModel == null) userModel = new UserModel(getContext());
        userModel.autoLogin(new ModeCallbackImpl<ALoginResponse>() {
            @Override
            public void onSuccess(ALoginResponse result) {
                ISplashView v = getView();
                // The login response is not passed on; the view only learns whether login
                // succeeded or failed.
                if (v != null) v.OnAutoLoginSuccess();
            }

            @Override
            public void onFailure(String code, String message) {
                ISplashView v = getView();
                if (v != null) v.OnAutoLoginFailure();
            }
        });
    }

    @Override
    public void loadAdv() {
        if (advModel == null) advModel = new AdvModel(getContext());
        // Only success is forwarded, so if playback fails this callback never calls OnAdvComplete.
        advModel.playAdv(new ModeCallbackImpl<Void>() {
            @Override
            public void onSuccess(Void result) {
                ISplashView v = getView();
                if (v != null) v.OnAdvComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each model is released and its field cleared on its own, so destroy works whether
        // neither, one or both were ever created.
        BaseModel advModel = this.advModel;
        if (advModel != null) {
            advModel.onDestroy();
            this.advModel = null;
        }
        BaseModel userModel = this.userModel;
        if (userModel != null) {
            userModel.onDestroy();
            this.userModel = null;
        }
    }
}
