/*
 * Callbacks delivering a fetched TaskInfo list, or a failure code and text.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.TaskInfo;

import java.util.ArrayList;

public interface ITaskView extends IBaseView {

    void onGetTasksSuccess(ArrayList<TaskInfo> taskInfos);

    void onGetTasksFaliure(String code, String info);
}
