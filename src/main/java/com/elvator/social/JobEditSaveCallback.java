package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class JobEditSaveCallback implements ResultListener {
	final JobDetailMenu page;

	JobEditSaveCallback(JobDetailMenu j) {
		page = j;
	}

	@Override
	public void onResult(boolean result) {
		// Only a confirmed dialog calls unapplyJob. A cancel does nothing.
		if (result)
			page.unapplyJob();
	}

}
