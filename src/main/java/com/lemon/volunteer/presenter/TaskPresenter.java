/*
 * Connects task screens to a TaskModel. It fetches the task list, changes local and task states,
 * and turns three pushed broadcast notices into refreshed task lists. Task-list results go to an
 * ITaskView and state results go to an IStateView. The attached view may implement either, and a
 * callback for an interface the view lacks is silently dropped. Every refreshed list is posted on
 * LemonBus under "req_task_tag" before the view is told. initCommonAction supplies the actions
 * that onCommonReceive dispatches on, so the two must stay in step.
 */
package com.lemon.volunteer.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.taldabex.common.AStateInfo;
import cn.taldabex.struct.ASetAmbulanceStateRequest;
import cn.taldabex.struct.ASetVolunteerStateRequest;
import cn.taldabex.struct.AVolunteerDispatchRequest;

import com.lemon.bus.LemonBus;
import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.TaskInfo;
import com.lemon.volunteer.model.TaskModel;
import com.lemon.volunteer.presenter.Interface.ITaskPresenter;
import com.lemon.volunteer.view.Interface.IStateView;
import com.lemon.volunteer.view.Interface.ITaskView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends BasePresenter implements ITaskPresenter {

    private TaskModel model;

    public TaskPresenter(@NonNull IBaseView view) {
        super(view);
        if (model == null) model = new TaskModel(getContext());
    }

    /**
     * Returns null when the view does not implement ITaskView, in which case task-list callbacks
     * do nothing at all.
     */
    private ITaskView getTaskView(){
        IBaseView v = getBaseView();
        if(v instanceof ITaskView) return ((ITaskView)v);
        return null;
    }

    private IStateView getStateView(){
        IBaseView v = getBaseView();
        if(v instanceof IStateView) return ((IStateView)v);
        return null;
    }

    @Override
    public void getTaskList() {
        model.getTaskList(new ModeCallbackImpl<ArrayList<TaskInfo>>(){
            @Override
            public void onSuccess(ArrayList<TaskInfo> result) {
                ITaskView v = getTaskView();
                if(v != null) {
                    // The bus post sits inside the null check, so other subscribers receive the
                    // list only while a task view is attached.
                    LemonBus.init().postValue("req_task_tag", result);
                    v.onGetTasksSuccess(result);
                }
            }
            @Override
            public void onFailure(String code, String message) {
                ITaskView v = getTaskView();
                if(v != null) v.onGetTasksFaliure(code, message);
            }
        });
    }

    @Override
    public void setLocalState(String id, String type, String state) {
        model.setLocalState(id, type, state, new ModeCallbackImpl<String>(){
            @Override
            public void onSuccess(String result) {
                IStateView v = getStateView();
                // The id from the call is paired with the model's string result so the view knows
                // which item changed.
                if(v != null) v.onSetLocalSuccess(id, result);
            }
            @Override
            public void onFailure(String code, String message) {
                IStateView v = getStateView();
                if(v != null) v.onSetLocalFaliure(code, message);
            }
        });
    }

    @Override
    public void setTaskState(String tid, String tType, String vid, String vState, AStateInfo info) {
        // vid is not sent to the model. It is only carried through, with the other arguments, to
        // onSetStateSuccess.
        model.setTaskState(tid, tType, vState, info, new ModeCallbackImpl<String>(){
            @Override
            public void onSuccess(String result) {
                IStateView v = getStateView();
                if(v != null) v.onSetStateSuccess(tid, tType, vid, vState, info);
            }
            @Override
            public void onFailure(String code, String message) {
                IStateView v = getStateView();
                if(v != null) v.onSetStateFaliure(code, message);
            }
        });
    }

    @Override
    public List<String> initCommonAction() {
        List<String> actions = new ArrayList<>();
        actions.add("as_notice_onnewvolunteer_action");
        actions.add("as_notice_volunteerstate_action");
        actions.add("as_notice_task_setstate_action");
        return actions;
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        // The payload is read once and then cast per action. A sender must put the matching
        // request type under "value", or the cast throws a ClassCastException.
        Serializable ser = intent.getSerializableExtra("value");
        // Actions with no matching case fall through the switch with no effect.
        switch (action) {
            case "as_notice_onnewvolunteer_action":
                AVolunteerDispatchRequest dispatch = (AVolunteerDispatchRequest) ser;
                // All three notices end the way getTaskList does: the parsed list is posted on the
                // bus and shown. Failures are not overridden here and reach no view.
                model.parseVolunteerDispatch(dispatch, new ModeCallbackImpl<ArrayList<TaskInfo>>(){
                    @Override
                    public void onSuccess(ArrayList<TaskInfo> tasks) {
                        ITaskView v = getTaskView();
                        if(v != null) {
                            LemonBus.init().postValue("req_task_tag", tasks);
                            v.onGetTasksSuccess(tasks);
                        }
                    }
                });
                break;
            case "as_notice_volunteerstate_action":
                ASetVolunteerStateRequest volState = (ASetVolunteerStateRequest)ser;
                model.parseVolunteerState(volState, new ModeCallbackImpl<ArrayList<TaskInfo>>(){
                    @Override
                    public void onSuccess(ArrayList<TaskInfo> tasks) {
                        ITaskView v = getTaskView();
                        if(v != null) {
                            LemonBus.init().postValue("req_task_tag", tasks);
                            v.onGetTasksSuccess(tasks);
                        }
                    }
                });
                break;
            case "as_notice_task_setstate_action":
                ASetAmbulanceStateRequest setState = (ASetAmbulanceStateRequest)ser;
                model.parseAmbulanceState(setState, new ModeCallbackImpl<ArrayList<TaskInfo>>() {
                    @Override
                    public void onSuccess(ArrayList<TaskInfo> tasks) {
                        ITaskView v = getTaskView();
                        if(v != null) {
                            LemonBus.init().postValue("req_task_tag", tasks);
                            v.onGetTasksSuccess(tasks);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(model != null) {
            model.onDestroy();
            model = null;
        }
    }
}
