/*
 * Sends a delete-button click to the dialog's goBack(), which removes the last character.
 */
package com.elvator.support.dialog;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	private final EditTextDialog dialog;

	DeleteClickListener(EditTextDialog editTextDialog) {
		this.dialog = editTextDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.goBack();
	}

}
