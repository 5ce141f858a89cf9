/*
 * Opens a UserInfoPage for the loaded user on the detail page's activity.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

class UserSelectListener implements UserCallback {
	final EmploymentDetailPage page;

	UserSelectListener(EmploymentDetailPage page) {
		this.page = page;
	}

	@Override
	public void onUserLoaded(User user) {
		this.page.activity.pushPage(new UserInfoPage(this.page.activity, user));
	}
}
