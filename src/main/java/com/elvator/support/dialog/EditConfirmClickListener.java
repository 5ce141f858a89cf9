/*
 * Sends a confirm-button click to the dialog's confirm(), which validates before closing.
 */
package com.elvator.support.dialog;

import android.view.View;

class EditConfirmClickListener implements View.OnClickListener {

	final EditTextDialog dialog;
	EditConfirmClickListener(EditTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.confirm();
	}

}
