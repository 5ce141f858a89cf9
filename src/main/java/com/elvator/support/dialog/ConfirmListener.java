/*
 * Passes the dialog's text to the callback only when the result is confirmed; a declined result or
 * null callback does nothing.
 */
package com.elvator.support.dialog;

final class ConfirmListener implements ResultListener {

	private final TextCallback callback;
	private final EditTextDialog dialog;

	ConfirmListener(TextCallback callback, EditTextDialog editTextDialog) {
		this.callback = callback;
		this.dialog = editTextDialog;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			if (callback != null) {
				callback.onTextEntered(dialog.getText());
			}
		}
	}

}
