/*
 * Presenter for the login screen. It sends the account and password to UserModel.login and
 * forwards the ALoginResponse, or the failure code and message, to an ILoginView. The model is
 * built in the constructor after super(view) and cleared in onDestroy, so login must not be called
 * once the presenter is destroyed.
 */
package com.lemon.volunteer.presenter;

import android.support.annotation.NonNull;

import cn.taldabex.struct.ALoginResponse;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.model.UserModel;
import com.lemon.volunteer.presenter.Interface.ILoginPresenter;
import com.lemon.volunteer.view.Interface.ILoginView;

/**
 * 用户登录界面presenter
 */

public class LoginPresenter extends BasePresenter implements ILoginPresenter {
    private UserModel model;

    public LoginPresenter(@NonNull IBaseView view) {
        super(view);
        if (model == null) {
            model = new UserModel(getContext());
        }
    }

    /**
     * Yields null for any view that does not implement ILoginView, which makes both callbacks skip
     * delivery.
     */
    private ILoginView getView() {
        IBaseView iv = getBaseView();
        if (iv instanceof ILoginView) {
            return (ILoginView) iv;
        }
        return null;
    }

    @Override
    public void login(String account, String password) {
        // The presenter stores nothing from the response; the view learns the outcome only through
        // these two callbacks.
        model.login(account, password, new ModeCallbackImpl<ALoginResponse>() {
            @Override
            public void onSuccess(ALoginResponse resp) {
                ILoginView v = getView();
                if (v != null) {
                    v.onLoginSuccess(resp);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ILoginView v = getView();
                if (v != null) {
                    v.onLoginFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model != null) {
            model.onDestroy();
            model = null;
        }
    }
}
