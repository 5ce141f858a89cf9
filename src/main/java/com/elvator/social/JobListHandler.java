/*
 * Unwraps a QueryBean reply, turns its content into a list of Job, and later passes that list to
 * the callback.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Job;
import com.elvator.social.bean.QueryBean;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class JobListHandler extends DefaultRequestHandler {

	final JobListCallback callback;
	/**
	 * Stays null until validateBody succeeds, so the callback gets null if that never happened.
	 */
	List jobs = null;

	JobListHandler(JobListCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		callback.onJobsLoaded(jobs);
		return true;
	}

	@Override
	public boolean validateBody(final String body) {
		QueryBean qb = JSON.parseObject(body,
				QueryBean.class);
		// A missing bean or missing content fails validation and leaves jobs null.
		if ((qb != null) && (qb.getContent() != null)) {
			// The content is written back to JSON text so parseArray can read each element as a
			// Job.
			jobs = JSON.parseArray(qb
					.getContent().toJSONString(), Job.class);
			return this.jobs != null;
		}
		return false;
	}

}
