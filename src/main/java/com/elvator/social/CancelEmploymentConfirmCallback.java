/*
 * Listener for the withdraw-review confirm dialog. A confirmed answer makes the page send its
 * withdraw request, and a cancel sends nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class CancelEmploymentConfirmCallback implements ResultListener {
	final EmploymentDetailPage page;

	CancelEmploymentConfirmCallback(EmploymentDetailPage page) {
		this.page = page;
	}

	/**
	 * Runs cancelEmployment only when the dialog was confirmed.
	 */
	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			this.page.cancelEmployment();
		}
	}
}
