package com.elvator.forum;

import com.elvator.support.dialog.ResultListener;

class RefreshConfirmCallback implements ResultListener {
	final TopicMenu owner;

	RefreshConfirmCallback(TopicMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			// On confirm calls deleteTopic with true and an empty reason.
			this.owner.deleteTopic(true, "");
		}

	}
}
