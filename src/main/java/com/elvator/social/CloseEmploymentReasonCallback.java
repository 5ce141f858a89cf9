/*
 * Listener for the end-search reason dialog. On confirm, the dialog's text is sent as the
 * refusereason header of the page's close request.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class CloseEmploymentReasonCallback implements ResultListener {
	final EmploymentDetailPage page;
	final EditTextDialog input;

	CloseEmploymentReasonCallback(EmploymentDetailPage page, EditTextDialog dialog) {
		this.page = page;
		this.input = dialog;
	}

	/**
	 * On confirm, passes the entered text to closeEmployment.
	 */
	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			// The text is read at confirm time, so it includes everything typed up to then.
			this.page.closeEmployment(this.input.getText());
		}
	}
}
