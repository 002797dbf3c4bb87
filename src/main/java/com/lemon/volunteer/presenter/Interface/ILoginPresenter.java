package com.lemon.volunteer.presenter.Interface;

/**
 * Presenter contract for signing in with a phone number and password.
 */
public interface ILoginPresenter {

    /**
     * 登录
     *
     * @param user 手机号
     * @param pass 密码
     */
    void login(String user, String pass);
}
