package com.b.a;

import android.content.Context;

/**
 * Stand-in for an outside analytics SDK's page tracking: records pause (a) and resume (b) calls.
 */
public class b {

	public static final java.util.List<String> calls = new java.util.ArrayList<String>();

	public static void a(Context context) {
		calls.add("pause");
	}

	public static void b(Context context) {
		calls.add("resume");
	}
}
