package com.elvator.social;

import com.elvator.social.bean.Job;
import com.elvator.support.ui.ValueAcceptor;

class NewJobCallback implements ValueAcceptor {
	final NewJobAction action;

	NewJobCallback(NewJobAction a) {
		action = a;
	}

	@Override
	public void accept(Object t) {
		// Appends the saved job to the list page's own jobs, from which it rebuilds its rows.
		if (t instanceof Job) {
			Job j = (Job) t;
			action.page.jobs.add(j);
			action.page.notifyDataChanged();
		}
	}

}
