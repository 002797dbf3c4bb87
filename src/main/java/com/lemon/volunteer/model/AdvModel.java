/*
 * playAdv does no work and reports success at once with a null result, so the callback must not be
 * null.
 */
package com.lemon.volunteer.model;

import android.content.Context;

import com.lemon.model.IModelCallback;
import com.lemon.volunteer.model.Interface.IAdvModel;

public class AdvModel extends BaseModel implements IAdvModel {
    public AdvModel(Context context) {
        super(context);
    }

    @Override
    public void playAdv(IModelCallback<Void> callback) {
        callback.onSuccess(null);
    }
}
