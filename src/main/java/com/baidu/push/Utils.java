package com.baidu.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Push helpers: the API key from the manifest's meta-data, and the saved subscription tags.
 */
public class Utils {

	/**
	 * The manifest meta-data value for key, or null when the app has none under that key.
	 */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return metaData != null ? metaData.getString(key) : null;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Splits the comma-separated tag preference. The list can change: the settings page adds and
	 * removes tags in it.
	 */
	public static List getTagsList(String tags) {
		List list = new ArrayList();
		for (String tag : tags.split(",")) {
			if (tag.trim().length() > 0) {
				list.add(tag.trim());
			}
		}
		return list;
	}
}
