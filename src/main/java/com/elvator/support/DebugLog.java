/*
 * Logs debug messages tagged with the caller's file, method and line. isDebugEnabled returns
 * false, so debug never builds a stack trace or writes a log line.
 */
package com.elvator.support;

import android.util.Log;

/**
 * 调试日志类
 */
public class DebugLog {
	private static String TAG = "SUPPORT";

	private static String formatMessage(StackTraceElement[] trace,
			String message) {
		// trace[1] is the caller of debug, because trace[0] is debug itself, where the Throwable
		// was created.
		return String.format("[%s]/[%s]:[%d] : %s", trace[1].getFileName(),
				trace[1].getMethodName(), trace[1].getLineNumber(), message);
	}

	public static void debug(String message) {
		if (isDebugEnabled()) {
			StackTraceElement[] trace = new Throwable().getStackTrace();
			Log.d(TAG, formatMessage(trace, message));
		}
	}

	/**
	 * 是否输出调试信息。
	 */
	public static boolean isDebugEnabled() {
		return false;
	}
}
