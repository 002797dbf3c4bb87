package com.lemon.util;

import android.content.Context;
import android.util.Log;

/**
 * Instance-style logger for the helpers that hold one (BaseApp.getLogUtil). It writes through
 * XLog: to logcat, and to the "log" file once XLog.init has opened it.
 */
public class LogUtil {

	private static final String TAG = "lemon";

	public LogUtil(Context context) {
		XLog.init(context);
	}

	public void i(String msg) {
		i(TAG, msg);
	}

	public void i(String tag, String msg) {
		XLog.I(tag, msg);
	}

	public void e(String tag, String msg) {
		XLog.E(tag, msg);
	}

	public void e(String tag, Throwable e) {
		XLog.E(tag, Log.getStackTraceString(e));
	}
}
