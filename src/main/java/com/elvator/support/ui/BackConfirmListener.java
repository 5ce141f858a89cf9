/*
 * Handles the answer from the unsaved-changes dialog: only a true answer pops the current page
 * through goBack.
 */
package com.elvator.support.ui;

import com.elvator.support.dialog.ResultListener;

class BackConfirmListener implements ResultListener {
	final CommonListActivity activity;
	
	BackConfirmListener(CommonListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean flag) {
		if(flag) {
			activity.goBack(activity);
		}
	}
}
