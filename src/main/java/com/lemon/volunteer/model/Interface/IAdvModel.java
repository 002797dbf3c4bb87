/*
 * Contract for playing an advertisement, with completion reported through a callback.
 */
package com.lemon.volunteer.model.Interface;

import com.lemon.model.IModelCallback;

public interface IAdvModel {
    void playAdv(IModelCallback<Void> callback);
}
