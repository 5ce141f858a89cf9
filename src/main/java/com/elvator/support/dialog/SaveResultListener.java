package com.elvator.support.dialog;

/**
 * Handles the unsaved-changes prompt: confirming saves through confirm(), and declining restores
 * initialText and leaves through superGoBack().
 */
class SaveResultListener implements ResultListener {

	final EditTextDialog dialog;
	SaveResultListener(EditTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			dialog.confirm();
		} else {
			// The text is restored first, so nothing edited survives the exit.
			dialog.editText.setText(dialog.initialText);
			dialog.superGoBack();
		}
	}

}
