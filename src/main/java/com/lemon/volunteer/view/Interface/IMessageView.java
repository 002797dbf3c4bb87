/*
 * Callbacks for a message screen: a loaded message list or error code, a sent message or error
 * code, and a new-message signal.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.msg.AbsMessage;

import java.util.ArrayList;

public interface IMessageView extends IBaseView {

    void onLoadMsgSuccess(ArrayList<AbsMessage> msg_list);
    void onLoadMsgError(String code);

    void onSendMsgSuccess(AbsMessage msg);

    void onSendMsgError(String code);

    void onNewMsg();
}
