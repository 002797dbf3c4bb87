package com.lemon.volunteer.presenter.Interface;

import java.util.ArrayList;

/**
 * Report contract. Both calls take a volunteer id and a unique seq that guards against duplicate
 * submissions.
 */
public interface IReportPresenter {

    /**
     * 举报
     * @param user 志愿者编号
     * @param seq 唯一值（防重复用）
     * @param disease 疾病编号（C_TASK_DISEASE.NO）
     * @param reason 原因
     */
    void setTaskReport(String user, String seq, String disease, String reason);

    /**
     * 无响应
     * @param user 志愿者编号
     * @param seq 唯一值（防重复用）
     * @param didList 疾病编号集（C_TASK_DISEASE.NO）
     */
    public void setInValidReport(String user, String seq, ArrayList<String> didList);
}
