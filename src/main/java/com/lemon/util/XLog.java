/*
 * Logs to Logcat, and a second set of capitalised methods also appends each entry to a text file.
 * init closes any previous writer and opens the file in append mode. write adds a line with
 * timestamp, level name and tag, then the message, and flushes each entry. init, release and write
 * share the class lock, so file entries do not interleave with reopening the file. If the file
 * cannot be opened, the writer stays null and only Logcat output continues.
 */
package com.lemon.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class XLog {

	private static FileWriter mWriter;

	public static void init(@NonNull Context context) {
		init(context, "log");
	}

	public static void init(@NonNull Context context, String dirName) {
		init(context, dirName, "log.txt");
	}

	public static synchronized void init(@NonNull Context context, String dirName, String fileName) {
		release();
		try {
			FileUtil mFileUtil = new FileUtil(context);
			// FileUtil.initFile supplies the target file; the true flag appends to its existing
			// content instead of truncating it.
			mWriter = new FileWriter(mFileUtil.initFile(dirName, fileName), true);
		} catch (IOException e) {
			// Leaving the writer null makes write skip file output without an error.
			mWriter = null;
		}
	}

	public static synchronized void release() {
		if (mWriter==null)
			return;
		try {
			mWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mWriter = null;
	}

	public static int v(String tag, String msg) {
		return println(Log.VERBOSE, tag, msg);
	}

	public static int v(String tag, String msg, Throwable tr) {
		// Overloads with a Throwable append a newline and its stack trace to the message, then log
		// both as one entry.
		return v(tag, msg + '\n' + Log.getStackTraceString(tr));
	}

	/**
	 * Capitalised variants also write to the file opened by init; the lower-case ones reach only
	 * Logcat.
	 */
	public static int V(String tag, String msg) {
		return println(true, Log.VERBOSE, tag, msg);
	}

	public static int V(String tag, String msg, Throwable tr) {
		return V(tag, msg + '\n' + Log.getStackTraceString(tr));
	}


	public static int d(String tag, String msg) {
		return println(Log.DEBUG, tag, msg);
	}

	public static int d(String tag, String msg, Throwable tr) {
		return d(tag, msg + '\n' + Log.getStackTraceString(tr));
	}

	public static int D(String tag, String msg) {
		return println(true, Log.DEBUG, tag, msg);
	}

	public static int D(String tag, String msg, Throwable tr) {
		return D(tag, msg + '\n' + Log.getStackTraceString(tr));
	}


	public static int i(String tag, String msg) {
		return println(Log.INFO, tag, msg);
	}

	public static int i(String tag, String msg, Throwable tr) {
		return i(tag, msg + '\n' + Log.getStackTraceString(tr));
	}

	public static int I(String tag, String msg) {
		return println(true, Log.INFO, tag, msg);
	}

	public static int I(String tag, String msg, Throwable tr) {
		return I(tag, msg + '\n' + Log.getStackTraceString(tr));
	}


	public static int w(String tag, String msg) {
		return println(Log.WARN, tag, msg);
	}

	public static int w(String tag, String msg, Throwable tr) {
		return w(tag, msg + '\n' + Log.getStackTraceString(tr));
	}

	public static int W(String tag, String msg) {
		return println(true, Log.WARN, tag, msg);
	}

	public static int W(String tag, String msg, Throwable tr) {
		return W(tag, msg + '\n' + Log.getStackTraceString(tr));
	}


	public static int e(String tag, String msg) {
		return println(Log.ERROR, tag, msg);
	}

	public static int e(String tag, String msg, Throwable tr) {
		return e(tag, msg + '\n' + Log.getStackTraceString(tr));

	}

	public static int E(String tag, String msg) {
		return println(true, Log.ERROR, tag, msg);
	}

	public static int E(String tag, String msg, Throwable tr) {
		return E(tag, msg + '\n' + Log.getStackTraceString(tr));
	}

	/**
	 * @param priority 日志优先级
	 * @param tag 日志标题
	 * @param msg 日志内容
	 */
	private static int println(int priority, String tag, String msg) {
		return println(false, priority, tag, msg);
	}

	private static int println(boolean isWriteToFile, int priority, String tag, String msg) {
		if (isWriteToFile) {
			write(priority, tag, msg);
		}
		// Returns what Log.println reports, the number of bytes written to Logcat; the file write,
		// when requested, happens first.
		return Log.println(priority, tag, msg);
	}

	private static synchronized void write(int priority, String tag, String msg) {
		if (mWriter == null) {
			return;
		}
		try {
			// Entry layout: the Date text, the level in brackets and the tag on one line, then the
			// message on the next, e.g. "[WARN] Net" followed by "timeout".
			mWriter.write(new Date() + " [" + getPriorityName(priority) + "] " + tag);
			mWriter.write("\n");
			if (msg != null){
				mWriter.write(msg);
				mWriter.write("\n");
			}
			// Flushing each entry keeps the file current even if release is never called.
			mWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String getPriorityName(int priority) {
		switch (priority) {
			case Log.VERBOSE:
				return "VERBOSE";
			case Log.DEBUG:
				return "DEBUG";
			case Log.INFO:
				return "INFO";
			case Log.WARN:
				return "WARN";
			case Log.ERROR:
				return "ERROR";
			case Log.ASSERT:
				return "ASSERT";
			default:
				// An unknown priority prints an empty level name, giving "[]" in the entry.
				return "";
		}
	}
}
