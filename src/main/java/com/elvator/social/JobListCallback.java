package com.elvator.social;

import java.util.List;

/**
 * Receives the job list parsed from a successful queryJobsByUser reply.
 */
public interface JobListCallback {

	void onJobsLoaded(final List jobs);

}
