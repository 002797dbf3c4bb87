/*
 * Account and profile contract. autoLogin and login return an ALoginResponse. Switching work state
 * takes an amap LatLonPoint. Reading the profile, and updating the password, certificate image,
 * avatar or a typed field, all answer with UserInfo.
 */
package com.lemon.volunteer.model.Interface;

import cn.taldabex.struct.ALoginResponse;

import com.amap.api.services.core.LatLonPoint;
import com.lemon.model.IModelCallback;
import com.lemon.volunteer.dto.UserInfo;

import java.io.File;

public interface IUserModel {
    //自动登录
    void autoLogin( IModelCallback<ALoginResponse> callback);
    //用户登录
    void login(String account, String password, IModelCallback<ALoginResponse> callback);
    //设置工作状态
    void setWorkState(boolean bWork, LatLonPoint center, IModelCallback<UserInfo> callback);

    void getUserInfo(IModelCallback<UserInfo> callback);

    void setCertificate(String userId, File imgFile, IModelCallback<UserInfo> callback);

    /**
     * The new password comes first and the old one second, so swapping them at a call site
     * compiles but sends the wrong values.
     */
    void updatePass(String newPass, String oldPass, IModelCallback<UserInfo> callback);

    void setUserInfo(String type, String info, IModelCallback<UserInfo> callback);

    void setAvatar(File img, IModelCallback<UserInfo> callback);
}
