/*
 * Dialog callback that deletes the owner's topic with an empty reason, and only when the user
 * confirms.
 */
package com.elvator.forum;

import com.elvator.support.dialog.ResultListener;

class DeleteConfirmCallback implements ResultListener {
	final TopicMenu owner;

	DeleteConfirmCallback(TopicMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			this.owner.deleteTopic(true, "");
		}

	}
}
