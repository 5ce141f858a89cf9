/*
 * Opens a UserInfoPage for the loaded user on the owning TopicMenu's activity.
 */
package com.elvator.forum;

import com.elvator.social.UserCallback;
import com.elvator.social.UserInfoPage;
import com.elvator.social.bean.User;

class UserInfoOpener implements UserCallback {
	final TopicMenu owner;

	UserInfoOpener(TopicMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onUserLoaded(User user) {
		this.owner.activity.pushPage(new UserInfoPage(this.owner.activity, user));
	}
}
