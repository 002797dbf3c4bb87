package com.lemon.volunteer.presenter.Interface;

import com.amap.api.services.core.LatLonPoint;

import java.io.File;

/**
 * User profile presenter contract. setCertificate takes a command code along with the file, and
 * setWorkState pairs the on-work flag with a location point.
 */
public interface IUserPresenter {

    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 修改用户信息
     *
     * @param key command code
     * @param address address
     */
    public void setUserInfo(String key, String address);

    /**
     * 修改头像
     *
     * @param file local
     */
    void setAvatar(File file);

    /**
     * 修改证件照
     *
     * @param file local
     */
    void setCertificate(String cmd, File file);

    /**
     * 推送修改
     *
     * @param work true(on work)
     * @param point locate
     */
    void setWorkState(boolean work, LatLonPoint point);

    /**
     * 更新密码
     *
     * @param oldPass 原密码
     * @param newPass 新密码
     */
    public void updatePass(String oldPass, String newPass);
}
