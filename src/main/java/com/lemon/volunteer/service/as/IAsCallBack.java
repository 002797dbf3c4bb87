/*
 * Listener told by AsManager of login success and of each failure that triggers a retry.
 */
package com.lemon.volunteer.service.as;

public interface IAsCallBack {
    void OnSuccess();
    void OnFailure();
}
