/*
 * Single callback delivering loaded settings as a string-to-string map.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;

import java.util.HashMap;

public interface ISettingView extends IBaseView {
    void OnLoadSuccess(HashMap<String, String> appset);
}
