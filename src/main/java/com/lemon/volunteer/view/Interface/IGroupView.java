/*
 * Callbacks delivering a fetched group list of UserInfo entries, or a failure code and text.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.UserInfo;

import java.util.ArrayList;

public interface IGroupView extends IBaseView {

    void onGetGroupListSuccess(ArrayList<UserInfo> groupList);

    void onGetGroupListFailure(String code, String info);

}
