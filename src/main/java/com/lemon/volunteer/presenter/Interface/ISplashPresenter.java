/*
 * Declares the splash-screen steps: automatic login and loading an advertisement.
 */
package com.lemon.volunteer.presenter.Interface;

public interface ISplashPresenter {

    void autoLogin();

    void loadAdv();
}
