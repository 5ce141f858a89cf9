/*
 * Opens a UserInfoPage, on the same activity, for a user that was loaded after a click in
 * UserListPage.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

class UserSelectCallback implements UserCallback {
	final UserListPage owner;

	UserSelectCallback(UserListPage owner) {
		this.owner = owner;
	}

	@Override
	public void onUserLoaded(User user) {
		owner.activity.pushPage(new UserInfoPage(owner.activity, user));
	}
}
