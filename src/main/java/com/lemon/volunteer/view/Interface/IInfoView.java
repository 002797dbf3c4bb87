/*
 * Callbacks delivering one TaskInfo on success, or a failure code and text.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.TaskInfo;

public interface IInfoView extends IBaseView {
    void onGetInfoSuccess(TaskInfo taskInfo);
    void onGetInfoFaliure(String code, String info);
}
