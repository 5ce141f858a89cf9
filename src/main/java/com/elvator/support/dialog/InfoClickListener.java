/*
 * Sends a click on the touch area to onSingleTapUp(null), which speaks the character count.
 */
package com.elvator.support.dialog;

import android.view.View;

class InfoClickListener implements View.OnClickListener {

	private final EditTextDialog dialog;

	InfoClickListener(EditTextDialog editTextDialog) {
		this.dialog =editTextDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onSingleTapUp(null);
	}

}
