/*
 * Callbacks for the main screen: onLoginBye with a connection-error flag, new messages and tasks,
 * task list results, and update events whose OnNewVersion and OnDownLoadOK take the values
 * VersionManager broadcasts as extras.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.dto.msg.AbsMessage;

import java.util.ArrayList;

public interface IMainView extends IBaseView {

    void onLoginBye(boolean connectError);

    void onNewMsg(AbsMessage msg);

    void onNewTask(TaskInfo taskInfo);

    void OnNewVersion(String version, String explain, boolean must);

    void OnDownLoadOK(String path);

    void onTaskSuccess(ArrayList<TaskInfo> taskInfos);

    void onTaskFaliure(String state, String failure);
}
