/*
 * Handles the create menu item by first fetching the signed-in user's employments, so that
 * CreateIntentionCheckCallback can refuse a new intention while another one is active.
 */
package com.elvator.social;

import com.elvator.support.AppConstants;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class CreateIntentionAction implements ItemCallback {

	final JobIntentionMenuPage page;

	CreateIntentionAction(JobIntentionMenuPage menuPage) {
		page = menuPage;
	}

	@Override
	public void onItemSelected(CallbackListItem item)
	{
		EmploymentApi.queryMyEmployments(page.activity, AppConstants.defaultToken.getUser().getId(), new CreateIntentionCheckCallback(this));
	}
}
