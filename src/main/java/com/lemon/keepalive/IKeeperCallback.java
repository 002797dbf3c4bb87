package com.lemon.keepalive;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A single callback that receives a non-null Context when keeping starts.
 */
public interface IKeeperCallback {

    void onKeepStart(@NonNull Context context);
}
