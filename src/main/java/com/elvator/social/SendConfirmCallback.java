/*
 * On confirmation, sends the dialog text as a letter to the employment's user id through
 * SocialManager.replyLetter; cancelling sends nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class SendConfirmCallback implements ResultListener {
	final EmploymentDetailPage page;
	final EditTextDialog input;

	SendConfirmCallback(EmploymentDetailPage page, EditTextDialog dialog) {
		this.page = page;
		this.input = dialog;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			SocialManager.replyLetter(this.page.activity, this.input.getText(), this.page.employment.getUserid(), 0, 0, null);
		}
	}
}
