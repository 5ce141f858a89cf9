/*
 * Shows the user's employments in a new list page, or speaks a prompt instead when the loaded list
 * is empty.
 */
package com.elvator.social;

import com.elvator.support.AppUtil;

import java.util.List;

class IntentionListCallback implements EmploymentListCallback {

	final ManageIntentionAction parent;
	
	IntentionListCallback(ManageIntentionAction action) {
		this.parent = action;
	}
	
	@Override
	public void onEmploymentsLoaded(List employments)
	{
		if (AppUtil.isEmpty(employments))
		{
			AppUtil.speakIfEnabled("您当前还没有创建求职意向");
		} else {
			parent.page.activity.pushPage(new EmploymentListPage(parent.page.activity, employments));
		}
	}
}
