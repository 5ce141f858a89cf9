/*
 * Handles the reply to withdrawing a posting under review. After a valid Token body, it sets the
 * job's flag to 6, redraws the page, passes the job to the owner's handler if one exists, and
 * leaves the page.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class JobCancelCallback extends DefaultRequestHandler{
	final JobDetailMenu owner;
	JobCancelCallback(JobDetailMenu owner){
		this.owner = owner;
	}

	@Override
	public boolean shouldSuppressSuccessToast(){
		owner.mJob.setFlag(6);
		owner.refresh();
		if(owner.handler != null)
			owner.handler.accept(owner.mJob);
		owner.activity.finishOrBack();
		return false;
	}
	
	@Override
	public boolean validateBody(String body) {
		Token token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}
}
