/*
 * Opens the detail menu for a freshly loaded job, keeping the list's original Job so
 * JobRefreshHandler can copy edits back into it.
 */
package com.elvator.social;

import com.elvator.social.bean.Job;

class JobUpdateCallback implements JobCallback {
	final JobListPage page;
	final Job job;

	JobUpdateCallback(JobListPage jlp, Job job) {
		page = jlp;
		this.job = job;
	}

	@Override
	public void onJobLoaded(final Job job) {
		// The menu gets the loaded Job, while this.job stays the list's entry.
		page.activity.pushPage(new JobDetailMenu(page.activity,
				job, new JobRefreshHandler(this)));
	}

}
