/*
 * Settings store contract: loads every key/value setting as a map through a callback.
 * updateSetting writes one value and returns no result.
 */
package com.lemon.volunteer.model.Interface;

import com.lemon.model.IModelCallback;

import java.util.HashMap;

public interface ISettingModel {
    void loadSetting(IModelCallback<HashMap<String,String>> callback);
    void updateSetting(String key,String value);
}
