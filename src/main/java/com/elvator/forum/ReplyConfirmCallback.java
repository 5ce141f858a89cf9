/*
 * When confirmed, stores the dialog text in the owner's replyContent and then sends it.
 * ReplyTopicTask later empties that field in its shouldSuppressSuccessToast.
 */
package com.elvator.forum;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class ReplyConfirmCallback implements ResultListener {
	final TopicMenu owner;
	final EditTextDialog valueSource;

	ReplyConfirmCallback(TopicMenu owner, EditTextDialog valueSource) {
		this.owner = owner;
		this.valueSource = valueSource;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			this.owner.replyContent = this.valueSource.getText();
			this.owner.replyTopic(this.owner.replyContent);
		}

	}
}
