/*
 * Starts a new job for the list page's shop. A blank Job gets the shop id and name, the current
 * time and the logged-in user's id, then opens in JobDetailMenu with NewJobCallback to receive the
 * saved result.
 */
package com.elvator.social;

import com.elvator.social.bean.Job;
import com.elvator.support.AppConstants;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

import java.util.Date;

class NewJobAction implements ItemCallback {
	final JobListPage page;

	NewJobAction(JobListPage jlp) {
		page = jlp;
	}
	
	@Override
	public void onItemSelected(final CallbackListItem cli) {
		Job job = new Job();
		// page.shop must be non-null; JobListPage adds this row only when a shop is set.
		job.setShopid(page.shop.getId());
		job.setShopname(page.shop.getName());
		job.setUpdateTime(new Date());
		// Requires a logged-in user, which the row's visibility check also demands.
		job.setUserid(AppConstants.defaultToken.getUser().getId());
		page.activity.pushPage(new JobDetailMenu(page.activity, job, new NewJobCallback(this)));
	}
	
}
