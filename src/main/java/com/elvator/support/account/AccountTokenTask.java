/*
 * Fetches an auth token for one account inside a progress-dialog task and hands it to a
 * LoginCallback. runTask first reuses a token the helper already holds. Otherwise it blocks on
 * AccountManager.getAuthToken, stores the token and account name in the helper, and passes the
 * token to onTokenReady, whose return becomes the task status. handleError and onComplete then
 * report the outcome through onLoginResult.
 */
package com.elvator.support.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;

import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.DefaultTaskCallback;
import com.elvator.support.dialog.ProgressTaskDialog;

class AccountTokenTask extends DefaultTaskCallback {
	/**
	 * Result text from the authenticator, kept so handleError can pass it on. It stays null when
	 * the cached token was used or the request threw.
	 */
	private String resultMessage;
	final CloudLoginHelper helper;
	final LoginCallback callback;
	final Activity activity;
	final ProgressTaskDialog dialog;
	final String applicant;
	final Account account;
	final AccountManager accountManager;
	
	AccountTokenTask(CloudLoginHelper helper,
			LoginCallback callback,
			Activity activity,
			ProgressTaskDialog dialog,
			String applicant,
			Account account,
			AccountManager accountManager) {
		this.helper = helper;
		this.callback = callback;
		this.activity = activity;
		this.dialog = dialog;
		this.applicant = applicant;
		this.account = account;
		this.accountManager = accountManager;
	}
	
	@Override
	public Integer runTask() {
		// While the helper still holds a non-empty token, no account request is made at all.
		if (AppUtil.isEmpty(helper.getToken()) == false) {
			// With no callback the status is 0.
			return callback != null ? callback.onTokenReady(this.activity, dialog, helper.getToken()) : 0;
		} else {
			Bundle options = new Bundle();
			options.putString("applicant", applicant);
			DebugLog.debug("以" + account.name + "开始登陆");

			
			AccountManagerFuture<Bundle> future = accountManager.getAuthToken(
					account, "com.elvator.account", options,
					activity, new AuthCallback(),
					null);

			DebugLog.debug(account.name + "登陆任务完成");
			try {
				// Each getResult call blocks until the authenticator finishes. A cancellation or
				// auth failure throws here and yields -1.
				String accessToken = future.getResult().getString(
						AccountManager.KEY_AUTHTOKEN);
				String accountName = future.getResult().getString(
						"account");
				resultMessage = future.getResult().getString("result");
				if (!AppUtil.isEmpty(accessToken)) {
					this.helper.setToken(accessToken);
					this.helper.setAccountName(accountName);
					return callback != null ? callback.onTokenReady(this.activity, dialog, accessToken) : 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		
		// Reached when the authenticator answered without a token; resultMessage then holds its
		// result string.
		return -1;	
	}
	
	@Override
	public boolean handleError(int statusCode) {
		if(callback != null) {
			callback.onLoginResult(this.activity, statusCode, resultMessage);
		}
		return false;
	}
	
	@Override
	public boolean onComplete() {
		if(callback != null) {
			// The token itself, not a message, goes out as loginResult with status 0.
			callback.onLoginResult(this.activity, 0, helper.getToken());
		}

		return true;
		
	}

}
