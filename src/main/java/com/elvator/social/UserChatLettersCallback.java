/*
 * Opens the chat between the logged-in user and the viewed user once their letters have loaded.
 */
package com.elvator.social;

import com.elvator.social.bean.Letter;

import java.util.List;

class UserChatLettersCallback implements LettersCallback {
	final UserInfoPage owner;

	UserChatLettersCallback(UserInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onLettersLoaded(List letters) {
		// A placeholder letter carries the viewed user's nickname and id as its sender and is
		// handed to ChatLetterListPage with the loaded letters.
		Letter fakeLetter = new Letter();
		fakeLetter.setSendername(owner.user.getNickname());
		fakeLetter.setSenderid(owner.user.getId());
		owner.activity.pushPage(new ChatLetterListPage(owner.activity, null, letters, owner.user.getId(), fakeLetter));
	}
}
