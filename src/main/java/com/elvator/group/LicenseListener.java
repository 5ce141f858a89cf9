/*
 * Handles the licence answer: false finishes the activity; true stores accept_license, so later
 * starts skip the dialog, and then shows the login menu.
 */
package com.elvator.group;

import android.preference.PreferenceManager;

import com.elvator.support.dialog.ResultListener;

class LicenseListener implements ResultListener {
    final BlinkLoginActivity activity;

	LicenseListener(BlinkLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean b) {
		if (!b) {
			activity.finish();
		} else {
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("accept_license", true).commit();
			activity.showLoginMenu();				
		}
	}
}
