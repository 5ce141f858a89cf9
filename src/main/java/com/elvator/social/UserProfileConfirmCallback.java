/*
 * Once the dialog is confirmed, opens a UserInfoPage for the stored user on the FriendFindMenu's
 * activity. Declining does nothing.
 */
package com.elvator.social;

import com.elvator.social.bean.User;
import com.elvator.support.dialog.ResultListener;

class UserProfileConfirmCallback implements ResultListener {
	final FriendFindMenu menu;
	final User user;

	UserProfileConfirmCallback(FriendFindMenu f, User u) {
		menu = f;
		user = u;
	}

	@Override
	public void onResult(boolean result) {
		if (result)
			menu.activity
					.pushPage(new UserInfoPage(menu.activity, user));
	}

}
