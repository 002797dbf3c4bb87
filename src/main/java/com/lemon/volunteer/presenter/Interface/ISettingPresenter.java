package com.lemon.volunteer.presenter.Interface;

/**
 * Settings presenter contract: load all settings, or update one by key.
 */
public interface ISettingPresenter {

    /**
     * 获取设置
     */
    void loadSetting();

    /**
     * 设定开关
     *
     * @param key command code
     * @param address value
     */
    public void updateSetting(String key, String address);
}
