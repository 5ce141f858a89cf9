package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class JobEditRefreshCallback implements ResultListener {
	final JobDetailMenu page;

	JobEditRefreshCallback(JobDetailMenu j) {
		page = j;
	}

	@Override
	public void onResult(boolean result) {
		// Only a confirmed dialog calls cancelNewJob. A cancel does nothing.
		if (result) {
			page.cancelNewJob();
		}
	}

}
