/*
 * Contract for contact lookups by user id: fetch a user's info, or switch their speaking
 * permission on or off. Both answer with UserInfo.
 */
package com.lemon.volunteer.model.Interface;

import com.lemon.model.IModelCallback;
import com.lemon.volunteer.dto.UserInfo;

public interface IContactModel {
    void getUserInfo(String userId,IModelCallback<UserInfo> callback);

    void setUserSpeakDisabled(String userId,boolean isDisable,IModelCallback<UserInfo> callback);
}
