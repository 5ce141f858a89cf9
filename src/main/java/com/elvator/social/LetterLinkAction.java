/*
 * Follows a letter's link: a positive findworker value opens linkid as a job, and any other value
 * opens the same linkid as an employment.
 */
package com.elvator.social;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class LetterLinkAction implements ItemCallback {
	final LetterActionPage page;

	LetterLinkAction(LetterActionPage lap) {
		page = lap;
	}

	@Override
	public void onItemSelected(final CallbackListItem item) {
		if(page.letter.getFindworker() > 0)
			page.openJob(page.activity, page.letter.getLinkid());
		else 
			page.openEmployment(page.activity, page.letter.getLinkid());
	}

}
