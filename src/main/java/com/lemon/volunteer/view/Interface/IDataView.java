/*
 * Argument-less callbacks reporting success or error of a data operation.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;

public interface IDataView extends IBaseView {

    void onDataSuccess();
    void onDataError();
}
