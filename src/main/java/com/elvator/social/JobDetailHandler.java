/*
 * Parses a job detail reply into a Job and then hands that stored Job to the callback.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Job;
import com.elvator.support.net.DefaultRequestHandler;

final class JobDetailHandler extends DefaultRequestHandler {

	final JobCallback callback;
	/**
	 * Filled by validateBody and read by shouldSuppressSuccessToast; it stays null until the body
	 * has been parsed.
	 */
	Job job;

	JobDetailHandler(JobCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		callback.onJobLoaded(job);
		return true;
	}

	@Override
	public boolean validateBody(final String body) {
		this.job = JSON.parseObject(body, Job.class);
		// Any non-null parse result is accepted; no field is checked.
		return this.job != null;
	}

}
