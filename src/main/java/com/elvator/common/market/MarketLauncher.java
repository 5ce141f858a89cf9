/*
 * Static helpers that check for, and open, two fixed activities in another package, passing along
 * this app's package name and display label. Each check resolves an explicit component intent
 * through PackageManager and returns true only when at least one activity matches. Each open call
 * starts that same component in a new task.
 */
package com.elvator.common.market;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class MarketLauncher {

	/**
	 * Reads the label of an installed package, or null for a package that is not installed.
	 */
	public static String getAppLabel(Context context, String packageName) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(packageName,0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		// getApplicationLabel returns a CharSequence, and this cast assumes it is a String.
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}
	
	public static boolean isMarketQAInstalled(Context context) {
		ComponentName componentName = new ComponentName("com.elvator.market",
				"com.elvator.market.ApkQAActivity");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			PackageManager packageManager = context.getPackageManager();
			// An explicit component intent can match only that one activity, so a non-empty list
			// means the component exists on the device.
			List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
							PackageManager.GET_ACTIVITIES);
			if (resolveInfos.size() > 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			// Any exception during the lookup is reported as not installed.
			return false;
		}
	}

	public static void openMarketQA(Context context) {
		ComponentName componentName = new ComponentName("com.elvator.market",
				"com.elvator.market.ApkQAActivity");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			// The new-task flag lets a non-Activity context, such as an application context, start
			// the activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String packageName = context.getPackageName();
			intent.putExtra("packageName", packageName);
			// appName is null when this package's label cannot be read.
			intent.putExtra("appName", getAppLabel(context, packageName));
			// If the component is absent, startActivity throws and the empty catch leaves the call
			// with no effect.
			context.startActivity(intent);
		} catch (Exception e) {
		}		
	}

	public static boolean isMarketHistoryInstalled(Context context) {
		ComponentName componentName = new ComponentName("com.elvator.market",
				"com.elvator.market.ApkHistoryActivity");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			PackageManager packageManager = context.getPackageManager();
			List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
							PackageManager.GET_ACTIVITIES);
			if (resolveInfos.size() > 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	public static void openMarketHistory(Context context) {
		ComponentName componentName = new ComponentName("com.elvator.market",
				"com.elvator.market.ApkHistoryActivity");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String packageName = context.getPackageName();
			intent.putExtra("packageName", packageName);
			intent.putExtra("appName", getAppLabel(context, packageName));
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}	
}
