/*
 * Empty completion callback passed to getAuthToken; the tasks read the result by blocking on the
 * returned future instead.
 */
package com.elvator.support.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

class AuthCallback implements AccountManagerCallback<Bundle> {
	@SuppressWarnings("rawtypes")
	@Override
	public void run(AccountManagerFuture future) {
		//登陆完成
	}
}
