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
		// Appends the saved job to the list page and redraws it.
		if (t instanceof Job) {
			Job j = (Job) t;
			action.page.getItems().add(j);
			action.page.notifyDataChanged();
		}
	}

}
