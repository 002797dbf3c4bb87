/*
 * Owner contract: supply the actions to listen for once at registration, then receive matching
 * intents.
 */
package com.lemon.broadcast;

import android.content.Context;
import android.content.Intent;

import com.lemon.context.IContextable;

import java.util.List;

public interface IBaseBroadCast extends IContextable {

    List<String> initCommonAction();

    void onCommonReceive(Context context, Intent data);
}
