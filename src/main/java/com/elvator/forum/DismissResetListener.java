/*
 * When a dialog closes, sets refreshOnResume to true on the owner's activity.
 */
package com.elvator.forum;

import android.content.DialogInterface;

class DismissResetListener implements DialogInterface.OnDismissListener {
	final TopicMenu owner;

	DismissResetListener(TopicMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.owner.activity.refreshOnResume = true;
	}
}
