/*
 * Receives outcomes from AccountTokenTask: onTokenReady's return becomes the task status, and
 * onLoginResult gives the final report.
 */
package com.elvator.support.account;

import android.content.Context;

import com.elvator.support.dialog.ProgressTaskDialog;

public interface LoginCallback {
	int onTokenReady(Context activity, ProgressTaskDialog dialog, String token);
	void onLoginResult(Context activity, int statusCode, String loginResult);
}
