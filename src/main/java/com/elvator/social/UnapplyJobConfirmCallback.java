/*
 * Calls JobDetailMenu.unapplyJob only when the user confirms the dialog; declining leaves the
 * application as it is.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class UnapplyJobConfirmCallback implements ResultListener {
	final JobDetailMenu page;

	UnapplyJobConfirmCallback(JobDetailMenu j) {
		page = j;
	}

	@Override
	public void onResult(boolean result) {
		if (result)
			page.unapplyJob();
	}

}
