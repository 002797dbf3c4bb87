/*
 * Presenter for the message screen. It loads cached messages and sends a message, reporting each
 * outcome to an IMessageView, and passes domain lookups straight through to MsgModel. On the
 * action_new_msg broadcast it only tells the view that something new arrived, leaving any reload
 * to the view. Failures reach the view as the message text alone; the code is dropped.
 */
package com.lemon.volunteer.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lemon.model.ModeCallbackImpl;
import com.lemon.presenter.BasePresenter;
import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.msg.AbsMessage;
import com.lemon.volunteer.model.MsgModel;
import com.lemon.volunteer.presenter.Interface.IMessagePresenter;
import com.lemon.volunteer.view.Interface.IMessageView;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter implements IMessagePresenter {
    /**
     * Used by both initCommonAction and the switch label in onCommonReceive, so the declared
     * action and the handled action stay the same.
     */
    public static final String NEWMSGACTION ="action_new_msg";
    private MsgModel msgModel=new MsgModel(getContext());
    private IMessageView getIView(){
        IBaseView v=getBaseView();
        if(v instanceof IMessageView){
            return (IMessageView)v;
        }
        return null;
    }
    public MessagePresenter(@NonNull IBaseView view) {
        super(view);

    }

    /**
     * Synchronous: returns whatever MsgModel.addDomain builds from content, with no view involved.
     */
    public String addDomain(String content) {
        return msgModel.addDomain(content);
    }

    @Override
    public void getCacheMsgList() {
        msgModel.getCacheMsg(new ModeCallbackImpl<ArrayList<AbsMessage>>(){
            @Override
            public void onSuccess(ArrayList<AbsMessage> absMessages) {
                IMessageView iv=getIView();
                if(iv!=null){
                    iv.onLoadMsgSuccess(absMessages);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                IMessageView iv=getIView();
                if(iv!=null){
                    iv.onLoadMsgError(msg);
                }
            }
        });
    }

    @Override
    public String getWxCropDoamin() {
        return msgModel.getWxCropDomain();
    }

    @Override
    public List<String> initCommonAction() {
        List<String> list =new ArrayList<>();
        list.add(NEWMSGACTION);
        return list;
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {
        // The base handler runs before the null checks below, so it receives the arguments even
        // when one of them is null.
        super.onCommonReceive(context, intent);
        if(context==null || intent==null){
            return;
        }
        String action=intent.getAction();
        if(action==null){
           return;
        }
        switch(action){
            // A switch case label needs a compile-time constant, which the static final String
            // NEWMSGACTION is.
            case NEWMSGACTION:
                IMessageView iv= getIView();
                if(iv!=null){
                    iv.onNewMsg();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is destroyed here, but the field still holds its reference afterwards.
        msgModel.onDestroy();
    }

    @Override
    public void sendMessage(AbsMessage msg) {
        // On success the view receives the AbsMessage the model hands back, not the msg passed in.
        msgModel.sendMessage(msg, new ModeCallbackImpl<AbsMessage>(){
            @Override
            public void onSuccess(AbsMessage absMessage) {
                IMessageView iv=getIView();
                if(iv!=null){
                    iv.onSendMsgSuccess(absMessage);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                IMessageView iv=getIView();
                if(iv!=null){
                    iv.onSendMsgError(msg);
                }
            }
        });
    }
}
