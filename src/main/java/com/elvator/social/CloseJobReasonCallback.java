/*
 * Listener for a text dialog: on a positive result it reads the typed text and passes it to
 * JobDetailMenu.decideWorker. A declined dialog sends nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class CloseJobReasonCallback implements ResultListener {
	final JobDetailMenu page;
	final EditTextDialog editText;

	CloseJobReasonCallback(JobDetailMenu jdm, EditTextDialog etd) {
		page = jdm;
		editText = etd;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			// The dialog and page are both fixed at construction, so the text is read from the
			// same dialog that produced this result.
			final String content = editText.getText();
			page.decideWorker(content);
		}
	}

}
