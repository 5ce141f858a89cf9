/*
 * Handles the logout confirmation. On yes it turns off auto login and removes the stored password.
 * It then resets the shared token to the same logged-out state onCreate sets and finishes the
 * hosting activity; for BlinkLoginActivity, that activity's onDestroy stops the poller.
 */
package com.elvator.group;

import android.content.SharedPreferences;

import com.elvator.support.AppConstants;
import com.elvator.support.dialog.ResultListener;

/**
 * 注销回调
 *
 */
class LogoutListener implements ResultListener {
	final IndexMenu indexMenu;
	final SharedPreferences preferences;

	LogoutListener(IndexMenu indexMenu, SharedPreferences preferences) {
		this.indexMenu = indexMenu;
		this.preferences = preferences;
	}

	@Override
	public void onResult(boolean proceed) {
		if (proceed) {
			preferences.edit().putBoolean("auto_login", false).commit();
			preferences.edit().remove("default_password").commit();
			AppConstants.defaultToken.setUser(null);
			AppConstants.defaultToken.setCode(400);
			AppConstants.defaultToken.setToken("");
			indexMenu.activity.finish();
		}
	}
}
