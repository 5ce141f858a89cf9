/*
 * Static helpers that start job queries through a RequestDialog: one fetches a single job by its
 * id, the other fetches the jobs of a user. Each sends an id and the default token as headers to
 * its endpoint, and a handler parses the reply and calls the given callback.
 */
package com.elvator.social;

import android.app.Activity;

import com.elvator.group.R;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.RequestDialog;

public class JobService {

	public static void queryJob(Activity activity, int jobid,
			JobCallback callback) {
		RequestDialog rd = new RequestDialog(activity,
				R.string.request_query_job);
		// The job id goes in the findworkerId header; LetterActionPage.openJob sends the same
		// header to the same endpoint with a different handler.
		rd.addHeader("findworkerId", String.valueOf(jobid));
		rd.addHeader("token", AppConstants.defaultToken.getToken());
		rd.startRequest(AppUtil.buildUrl("site/post/findworkerView"),
				new JobDetailHandler(callback));
	}

	/**
	 * Loads the jobs posted by one user, who is sent as otherId. currentPage is always -1 here.
	 */
	public static void queryJobsByUser(Activity activity, int userId,
			JobListCallback callback) {
		RequestDialog rd = new RequestDialog(activity,
				R.string.request_query_jobs);
		rd.addHeader("currentPage", String.valueOf(-1));
		rd.addHeader("token", AppConstants.defaultToken.getToken());
		// The user id is sent as otherId, not as a user header.
		rd.addHeader("otherId", String.valueOf(userId));
		rd.startRequest(AppUtil.buildUrl("site/post/myFindworker"),
				new JobListHandler(callback));
	}

}
