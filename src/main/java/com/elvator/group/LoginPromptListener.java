/*
 * Answer handler for IndexMenu's login-required dialog: only a yes calls
 * SocialManager.navigateToLogin, and a no does nothing.
 */
package com.elvator.group;

import com.elvator.social.SocialManager;
import com.elvator.support.dialog.ResultListener;

/**
 * 需要现在登录回调
 *
 */
class LoginPromptListener implements ResultListener {
	final IndexMenu indexMenu;

	LoginPromptListener(IndexMenu indexMenu) {
		this.indexMenu = indexMenu;
	}

	@Override
	public void onResult(boolean proceed) {
		if (proceed)  {  // 登录
			SocialManager.navigateToLogin(indexMenu.activity);
		}
	}
}
