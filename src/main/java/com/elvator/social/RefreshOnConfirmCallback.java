package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class RefreshOnConfirmCallback implements ResultListener {
	final EmploymentList page;

	RefreshOnConfirmCallback(EmploymentList page) {
		this.page = page;
	}

	/**
	 * Runs cancelEmployment only when the dialog was confirmed.
	 */
	@Override
	public void onResult(boolean z) {
		if (z) {
			this.page.cancelEmployment();
		}
	}
}
