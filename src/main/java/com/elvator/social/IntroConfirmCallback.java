/*
 * Writes the text from the introduction dialog onto the page's user and saves the whole profile;
 * when the dialog reports false, the user is left unchanged.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class IntroConfirmCallback implements ResultListener {
	final EditTextDialog input;
	final UserInfoPage owner;

	IntroConfirmCallback(UserInfoPage owner, EditTextDialog input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onResult(boolean result) {		
		if (result) {
			String intro = input.getText();
			owner.user.setIntroduction(intro);
			owner.saveUserInfo();
		}		
	}
}
