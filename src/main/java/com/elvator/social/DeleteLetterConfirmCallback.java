/*
 * Delete confirmation for a letter: on a positive result it asks the LetterActionPage to delete
 * the page's own letter, by that letter's id. Declining does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class DeleteLetterConfirmCallback implements ResultListener {
	final LetterActionPage page;

	DeleteLetterConfirmCallback(LetterActionPage lap) {
		page = lap;
	}

	@Override
	public void onResult(boolean result) {
		if(result)
			page.deleteLetter(page.letter.getId());
	}

}
