package com.lemon.volunteer.presenter.Interface;

/**
 * Presenter contract for nearby AED lookup; longitude is passed before latitude.
 */
public interface INearPresenter {

    /**
     * 获取AED信息
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void getAEDInfo(double longitude, double latitude);
}
