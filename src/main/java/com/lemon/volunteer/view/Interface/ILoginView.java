/*
 * Callbacks for a login attempt: the login response on success, otherwise a failure code and text.
 */
package com.lemon.volunteer.view.Interface;

import cn.taldabex.struct.ALoginResponse;

import com.lemon.presenter.IBaseView;

public interface ILoginView extends IBaseView {

    void onLoginFailure(String code, String info);

    void onLoginSuccess(ALoginResponse aLoginResponse);
}
