package com.lemon.volunteer.presenter.Interface;

import cn.taldabex.common.AStateInfo;

/**
 * 服务
 */

public interface ITaskPresenter {

    /**
     * 任务状态
     * @param user 医生编号
     * @param taskId 任务编号（C_TASK.ID）
     * @param state 任务状态（C_TASK_DTL_REL.STATE）
     * @param msg 文字内容
     * @param data 属性信息（DC_IMAGE、DC_END、DC_EXPIRED）
     */
    void setTaskState(String user, String taskId, String state, String msg, AStateInfo data);

    /**
     * 获取服务列表
     */
    void getTaskList();

    /**
     * 任务状态
     * @param user 用户编号
     * @param id 任务编号
     * @param state 任务状态
     */
    public void setLocalState(String user, String id, String state);
}
