/*
 * Confirmation listener for JobDetailMenu: a confirmed dialog asks the menu to cancel its new job,
 * and a declined dialog does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class CancelJobConfirmCallback implements ResultListener {
	final JobDetailMenu page;

	CancelJobConfirmCallback(JobDetailMenu j) {
		page = j;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			page.cancelNewJob();
		}
	}

}
