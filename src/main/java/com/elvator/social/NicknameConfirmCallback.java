/*
 * Writes the confirmed text from the nickname dialog onto the page's user and saves the profile;
 * when the dialog reports false, the user is left unchanged.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class NicknameConfirmCallback implements ResultListener {
	final EditTextDialog input;
	final UserInfoPage owner;

	NicknameConfirmCallback(UserInfoPage owner, EditTextDialog input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			String nickname = input.getText();
			owner.user.setNickname(nickname);
			owner.saveUserInfo();
		}		
	}
}
