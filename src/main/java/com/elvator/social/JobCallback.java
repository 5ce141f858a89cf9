/*
 * Receives the Job that a JobDetailHandler parsed, once its request has succeeded.
 */
package com.elvator.social;

import com.elvator.social.bean.Job;

public interface JobCallback {

	void onJobLoaded(final Job job);

}
