/*
 * Handles the reply to an application: the body must parse to a valid Token. After that, the job's
 * local apply count goes up by one, the job is marked as applied, and the owner page is redrawn.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class JobApplyCallback extends DefaultRequestHandler{
	final JobDetailMenu owner;
	JobApplyCallback(JobDetailMenu owner){
		this.owner = owner;
	}

	@Override
	public boolean shouldSuppressSuccessToast(){
		owner.mJob.setApplyNumber(owner.mJob.getApplyNumber() + 1);
		owner.mJob.setApplyAlready(true);
		owner.refresh();
		return false;
	}
	
	@Override
	public boolean validateBody(String body) {
		Token token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}
}
