/*
 * Runnable given to SpeakManager by the guide screen. After speech it saves the version, notifies
 * any registered GuideCallback on a first-time run, and always finishes the activity.
 */
package com.elvator.common.app;

import android.content.SharedPreferences;

class GuideFinisher implements Runnable {
	
	final CommonGuideActivity activity;
	final SharedPreferences preferences;

	GuideFinisher(CommonGuideActivity activity, SharedPreferences pref) {
		this.activity = activity;
		this.preferences = pref;
	}

	public void run() {
		if(activity.firstTime) {
			preferences.edit().putInt(activity.actIdentity, activity.actVersion).commit();
			GuideCallback cb = (GuideCallback)CommonGuideActivity.pendingGuides.get(activity.actIdentity);
			if(cb != null)
				cb.onGuideDone();
		}
		activity.finish();
	}
}
