/*
 * Fetches a list of UserInfo for a group query, passed as a fastjson JSONObject.
 */
package com.lemon.volunteer.model.Interface;

import com.alibaba.fastjson.JSONObject;
import com.lemon.model.IModelCallback;
import com.lemon.volunteer.dto.UserInfo;

import java.util.ArrayList;

public interface IGroupModel {
    void getGroupList(JSONObject param,IModelCallback<ArrayList<UserInfo>> callback);
}
