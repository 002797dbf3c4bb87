/*
 * Immutable holder pairing a priority, a message category and an Android Bundle payload; all three
 * fields are fixed by the constructor and only read afterwards.
 */
package cn.taldabex.common;

import android.os.Bundle;

public class AsCoreMessage {
    public static final int PRO_HIGH = 0;
    public static final int PRO_MIDDLE = 1;
    public static final int PRO_LOW = 2;
    private int mPriority;
    private int mType;
    private Bundle mMsg;
    public static final int MSG_NET = 0;
    public static final int MSG_LOGIN = 1;
    public static final int MSG_SYS = 2;
    public static final int MSG_APP = 3;
    public static final int MSG_TALDABEX = 4;
    public static final int MSG_MEDIA_DATA = 5;

    /**
     * Priority and type are not checked against the PRO_ and MSG_ constants, so any int is stored
     * as given, and a null msg is kept.
     */
    public AsCoreMessage(int priority,int type,Bundle msg){
        this.mPriority = priority;
        this.mType = type;
        this.mMsg = msg;
    }

    public int getmPriority() {
        return mPriority;
    }

    public int getmType() {
        return mType;
    }

    public Bundle getmMsg() {
        return mMsg;
    }
}
