/*
 * Handles the manage menu item by loading the signed-in user's employments, which
 * IntentionListCallback then shows or reports as missing.
 */
package com.elvator.social;

import com.elvator.support.AppConstants;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class ManageIntentionAction implements ItemCallback {

	final JobIntentionMenuPage page;
	
	ManageIntentionAction(JobIntentionMenuPage menuPage) {
		page = menuPage;
	}
	
	@Override
	public void onItemSelected(CallbackListItem item)
	{
		EmploymentApi.queryMyEmployments(page.activity, AppConstants.defaultToken.getUser().getId(), new IntentionListCallback(this));
	}
}
