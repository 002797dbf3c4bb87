/*
 * Success and failure callbacks for setting a state, whose success carries request id, state,
 * signature, reason and AStateInfo, and for setting local.
 */
package com.lemon.volunteer.view.Interface;

import cn.taldabex.common.AStateInfo;

import com.lemon.presenter.IBaseView;

public interface IStateView extends IBaseView {

    void onSetStateSuccess(String requestid, String state, String signature,String Reason ,AStateInfo AStateInfo);

    void onSetStateFaliure(String state, String Reason);

    void onSetLocalSuccess(String s,String s1);

    void onSetLocalFaliure(String state, String Reason);
}
