/*
 * Looks up AED entries around an x/y coordinate pair and returns the list through a callback.
 */
package com.lemon.volunteer.model.Interface;

import com.lemon.model.IModelCallback;
import com.lemon.volunteer.dto.AEDInfo;

import java.util.ArrayList;

public interface INearModel {
    void getAEDInfo(final double x, final double y, IModelCallback<ArrayList<AEDInfo>> callback);
}
