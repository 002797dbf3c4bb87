package com.lemon.volunteer.presenter.Interface;

/**
 * 联系人
 */

public interface IContactPresenter {

    /**
     * 获取联系人信息
     * @param phone 联系人电话
     */
    public void getUserInfo(String phone);

    /**
     * 设定联系人可否说话
     * @param user 联系人电话
     * @param bSilence true（可以说话）、false（不可说话）
     */
    public void setUserSpeakDisabled(String user, boolean bSilence);
}
