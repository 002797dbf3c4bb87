/*
 * Callbacks delivering a list of AEDInfo entries, or a state and failure text.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;
import com.lemon.volunteer.dto.AEDInfo;

import java.util.ArrayList;

public interface INearView extends IBaseView {
    void onAEDSuccess(ArrayList<AEDInfo> aeds);

    void onAEDFaliure(String state, String failure);
}
