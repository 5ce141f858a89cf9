/*
 * Shows the loaded applicant's profile by pushing a UserInfoPage onto the action page's activity.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

class RequesterProfileCallback implements UserCallback {
	final RequesterActionPage page;

	RequesterProfileCallback(RequesterActionPage r) {
		page = r;
	}

	@Override
	public void onUserLoaded(final User u) {
		page.activity.pushPage(new UserInfoPage(page.activity, u));
	}

}
