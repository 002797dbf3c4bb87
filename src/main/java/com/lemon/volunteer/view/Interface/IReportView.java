/*
 * Callbacks reporting the outcome of setting a report, each with a state and message.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;

public interface IReportView extends IBaseView {


    void onSetReportSuccess(String state,String msg);

    void onSetReportFailure(String state, String msg);
}
