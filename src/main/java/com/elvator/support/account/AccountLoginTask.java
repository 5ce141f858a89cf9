/*
 * Runs a blocking auth-token request for the first entry in accounts through the AccountManager. A
 * returned token and account name are stored in the shared CloudLoginHelper, and the outcome is
 * posted to handler. Message 0 carries the result string on success. Message 1 is sent on failure
 * or on any exception. The caller must fill every package-level field before checkConnection runs.
 */
package com.elvator.support.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

class AccountLoginTask extends DefaultRequestHandler {
	Account[] accounts;
	AccountManager accountManager;
	String applicant;
	Activity activity;
	CloudLoginHelper helper;
	Handler handler;

	/**
	 * Both toasts are suppressed; outcomes reach the caller only through handler messages.
	 */
	@Override
	public boolean shouldSuppressSuccessToast() {
		return true;
	}

	@Override
	public boolean shouldSuppressFailureToast() {
		return true;
	}

	@Override
	public int checkConnection() {
		Bundle options = new Bundle();
		options.putString("applicant", applicant);
		try {
			DebugLog.debug("以" + accounts[0].name + "开始登陆");
			AccountManagerFuture<Bundle> future = accountManager
					.getAuthToken(accounts[0], "com.elvator.account", options,
							activity, new AuthCallback(), null);
			// getResult blocks until the authenticator answers. An empty accounts array, a
			// cancellation or an auth failure throws, and the catch turns that into 1001.
			String accessToken = future.getResult().getString(
					AccountManager.KEY_AUTHTOKEN);
			String resultString = future.getResult().getString("result");
			if (AppUtil.isEmpty(accessToken) == false) {
				this.helper.setToken(accessToken);
				this.helper.setAccountName(future.getResult().getString(
						"account"));
				DebugLog.debug("登陆成功!!!!");
				handler.obtainMessage(0, resultString)
						.sendToTarget();
				// Status codes: 200 for a token, 1000 for no token, 1001 when anything threw.
				return 200;
			} else {
				handler.obtainMessage(1, resultString)
						.sendToTarget();
				return 1000;
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.debug("登陆失败!!!!");
			handler.obtainMessage(1, "取消登录").sendToTarget();
			return 1001;
		}

	}
}
