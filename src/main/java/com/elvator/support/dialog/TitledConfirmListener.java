package com.elvator.support.dialog;

/**
 * Used by showTitledEditDialog. Like ConfirmListener, it passes the dialog's text to a non-null
 * callback only when the result is confirmed.
 */
final class TitledConfirmListener implements ResultListener {

	final TextCallback callback;
	final EditTextDialog dialog;
	TitledConfirmListener(TextCallback callback, EditTextDialog editTextDialog) {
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
