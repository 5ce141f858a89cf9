package com.baidu.a.a;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK's start entry (outside SDK, not on Maven Central): it only records
 * that push work was asked to start; no I/O.
 */
public class c {

	/** Whether push work was started, and the API key it was started with. */
	public static boolean started;
	public static String apiKey;

	public static boolean a(Context context) {
		return started;
	}

	public static void a(Context context, int loginType, String key) {
		started = true;
		apiKey = key;
	}
}
