/*
 * Copies the edited fields of a Job returned from the detail menu into the list's own Job object,
 * then redraws the list page.
 */
package com.elvator.social;

import com.elvator.social.bean.Job;
import com.elvator.support.ui.ValueAcceptor;

class JobRefreshHandler implements ValueAcceptor {
	final JobUpdateCallback callback;

	JobRefreshHandler(JobUpdateCallback updateCallback) {
		callback = updateCallback;
	}

	@Override
	public void accept(Object t) {
		if (t instanceof Job) {
			Job job = (Job) t;
			// Only flag, apply number, job name, number and salary fields are copied; any other
			// field of the list's Job keeps its old value.
			callback.job.setFlag(job.getFlag());
			callback.job.setApplyNumber(job.getApplyNumber());
			callback.job.setJobname(job.getJobname());
			callback.job.setNumberid(job.getNumberid());
			callback.job.setNumbername(job.getNumbername());
			callback.job.setSalaryid(job.getSalaryid());
			callback.job.setSalaryname(job.getSalaryname());
			callback.page.notifyDataChanged();
		}
	}

}
