/*
 * Pushes a UserInfoPage for the user loaded from the letter's chatId onto the letter page's
 * activity.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

class LetterUserCallback implements UserCallback {
	final LetterActionPage page;

	LetterUserCallback(LetterActionPage l) {
		page = l;
	}

	@Override
	public void onUserLoaded(final User u) {
		page.activity.pushPage(new UserInfoPage(page.activity, u));
	}

}
