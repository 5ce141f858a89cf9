/*
 * Fetches the job's applicants. validateBody parses the body as a JSON array into requesters. The
 * success hook then either speaks that there are none yet or opens RequesterListPage with the
 * list.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.JobRequester;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

class JobRequesterCallback extends DefaultRequestHandler {
	List<JobRequester> requesters;
	
	final JobDetailMenu owner;
	JobRequesterCallback(JobDetailMenu owner){
		this.owner = owner;
	}
	
	@Override
	public boolean shouldSuppressSuccessToast() {
		if(AppUtil.isEmpty(requesters))
			AppUtil.speakIfEnabled("当前还没有申请人员");
		else
			owner.activity.pushPage(new RequesterListPage(owner.activity, requesters));
		return true;
	}

	@Override
	public boolean validateBody(String body) {
		requesters = JSON.parseArray(body, JobRequester.class);
		// A body of [] passes with an empty list, which leads to the spoken "none yet" message
		// rather than an error.
		return requesters != null;
	}
}
