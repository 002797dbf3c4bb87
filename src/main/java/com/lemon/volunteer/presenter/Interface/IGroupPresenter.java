package com.lemon.volunteer.presenter.Interface;

import com.alibaba.fastjson.JSONObject;

/**
 * 聊天
 */

public interface IGroupPresenter {

    /**
     * 获取聊天组信息
     */
    public void getGroupList(JSONObject find);
}
