/*
 * Callbacks for reading and updating a user: fetched UserInfo or failure, updated UserInfo with
 * its request id or failure, and percentage progress per request id.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.UserInfo;

public interface IUserView extends IBaseView {

    void onGetUserSuccess(UserInfo userInfo);

    void onGetUserFailure(String code, String info);

    void onSetUserSuccess(String requestid,UserInfo userInfo);

    void onSetUserFailure(String code, String info);

    void onSetUserProgress(String requestid, int percentage);
}
