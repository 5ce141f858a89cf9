package com.elvator.social;

import java.util.List;

/**
 * Shows the logged-in user's own inbox as a letter list.
 */
class OwnInboxCallback implements LettersCallback {
	final UserInfoPage owner;

	OwnInboxCallback(UserInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onLettersLoaded(List letters) {
		owner.activity.pushPage(new LetterListPage(owner.activity, letters));
	}
}
