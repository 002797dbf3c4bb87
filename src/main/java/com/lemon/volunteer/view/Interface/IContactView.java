/*
 * Callbacks for a contact screen: fetched user info or a failure code and text, plus a user speak
 * notification.
 */
package com.lemon.volunteer.view.Interface;

import cn.taldabex.struct.ASystemRequest;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.UserInfo;

public interface IContactView extends IBaseView {

    void onGetUserInfoSuccess(UserInfo userInfo);

    void onGetUserInfoFailure(String code, String info);

    void onUserSpeakNotify(ASystemRequest aSystemRequest);

}
