package com.thirdparty.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an outside analytics SDK's activity agent, which cannot be had here. It only
 * records which screens registered, so that a test can read them.
 */
public class ActivityAgent {
	public static final List<String> registered = new ArrayList<String>();

	public static void register(Activity activity) {
		registered.add(activity.getClass().getName());
	}
}
