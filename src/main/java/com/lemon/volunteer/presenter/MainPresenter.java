/*
 * Presenter for the main screen that reacts to the five broadcast actions listed in
 * initCommonAction. For as_notice_wxcrop_emr_action it turns the request into an AbsMessage
 * through TaskModel.getMsg and shows it on the IMainView. It hands the user-speak request to
 * TaskModel.getUserSpeak. The bye, new-version and download actions go straight to the view.
 * Delivery is skipped whenever the attached view is not an IMainView.
 */
package com.lemon.volunteer.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.taldabex.struct.ASystemRequest;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.msg.AbsMessage;
import com.lemon.volunteer.model.TaskModel;
import com.lemon.volunteer.presenter.Interface.IMainPresenter;
import com.lemon.volunteer.view.Interface.IMainView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主presenter,用于通用交互处理
 */

public class MainPresenter extends BasePresenter implements IMainPresenter {
    private TaskModel model;
    private IMainView getView(){
        IBaseView view=getBaseView();
        if(view instanceof IMainView){
            return (IMainView)view;
        }
        return null;
    }

    public MainPresenter(@NonNull IBaseView view) {
        super(view);
        if(model==null){
            model=new TaskModel(getContext());
        }
    }

    /**
     * Each string here must match a case label in onCommonReceive; an action without a matching
     * case passes through the switch with no effect.
     */
    @Override
    public List<String> initCommonAction() {
        List<String> list = new ArrayList<>();
        list.add("as_notice_wxcrop_emr_action");
        list.add("as_notice_user_speak_action");
        list.add("as_bye_action");
        list.add("newversion_tag");
        list.add("downloadok_tag");
        return list;
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        } else {
            // The "value" extra is read once here and reused by the message and speak cases; the
            // other actions ignore it.
            Serializable request=intent.getSerializableExtra("value");
            switch (action) {
                case "as_notice_wxcrop_emr_action":
                    // The null checks use this cast copy, while getMsg receives the request read
                    // above; both come from the same extra.
                    ASystemRequest msg = (ASystemRequest)intent.getSerializableExtra("value");
                    if (msg != null && msg.m_strFrom != null) {
                        // Only onSuccess is overridden, so this presenter never forwards a failure
                        // to the view.
                        model.getMsg((ASystemRequest)request, new ModeCallbackImpl<AbsMessage>(){
                            @Override
                            public void onSuccess(AbsMessage absMessage) {
                                IMainView view=getView();
                                if(view!=null){
                                    view.onNewMsg(absMessage);
                                }
                            }
                        });
                    }
                    break;
                case "as_notice_user_speak_action":
                    ASystemRequest request2= (ASystemRequest) request;
                    if(request2!=null && request2.m_strParam1!=null){
                        // The model gets the request without a callback, so the view hears nothing
                        // about this action from here.
                        model.getUserSpeak(request2);
                    }
                    break;
                case "as_bye_action":
                    IMainView v=getView();
                    if(v!=null){
                        // This action always passes true.
                        v.onLoginBye(true);
                    }
                    break;
                case "newversion_tag":
                    IMainView view2=getView();
                    if(view2!=null){
                        // A missing "must" extra counts as false; missing "version" or "explain"
                        // extras arrive as null.
                        view2.OnNewVersion(intent.getStringExtra("version"),
                                intent.getStringExtra("explain"), intent.getBooleanExtra("must", false));
                    }
                    break;
                case "downloadok_tag":
                    IMainView view3=getView();
                    if(view3!=null){
                        // path is null if the broadcast carried no such extra.
                        view3.OnDownLoadOK(intent.getStringExtra("path"));
                    }
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model's lifetime ends with the presenter's, and the field is cleared so the
        // destroyed model cannot be reached.
        if(model!=null){
            model.onDestroy();
            model=null;
        }
    }
}
