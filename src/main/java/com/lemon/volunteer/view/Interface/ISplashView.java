/*
 * Argument-less callbacks for the splash screen: OnAdvComplete and the automatic login outcome.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;

public interface ISplashView extends IBaseView {

    void OnAdvComplete();

    void OnAutoLoginSuccess();

    void OnAutoLoginFailure();
}
