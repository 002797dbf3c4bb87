package com.lemon.volunteer.presenter.Interface;

import com.lemon.http.listener.IHttpCallBack;

import java.io.File;

/**
 * 出勤，完成，取消
 */

public interface IInfoPresenter {

    /**
     * 获取任务
     * @param user 志愿者编号
     * @param seq 唯一值（防重复用）
     */
    public void getTaskInfo(String user, String seq);

    /**
     * 修改患者照片
     * @param user 志愿者编号
     * @param seq 唯一值（防重复用）
     * @param id 患者编号
     * @param photo 事故现场照片
     */
    public void updatePhoto(String user, String seq, String id, File photo, IHttpCallBack callBack);
}
