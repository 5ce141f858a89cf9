/*
 * When confirmed, restores the owner's topic by calling deleteTopic with false and the text typed
 * in the paired EditTextDialog as the reason. Cancelling does nothing.
 */
package com.elvator.forum;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class RestoreReasonCallback implements ResultListener {
	final TopicMenu owner;
	final EditTextDialog valueSource;

	RestoreReasonCallback(TopicMenu owner, EditTextDialog valueSource) {
		this.owner = owner;
		this.valueSource = valueSource;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			String text = this.valueSource.getText();
			this.owner.deleteTopic(false, text);
		}

	}
}
