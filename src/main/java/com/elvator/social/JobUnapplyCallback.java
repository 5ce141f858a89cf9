/*
 * Handles the reply to a withdrawn application: after a valid Token body, it lowers the local
 * apply count, clears the applied mark and redraws the page.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class JobUnapplyCallback extends DefaultRequestHandler{
	final JobDetailMenu owner;
	JobUnapplyCallback(JobDetailMenu owner){
		this.owner = owner;
	}

	@Override
	public boolean shouldSuppressSuccessToast(){
		// The guard keeps the count from going negative; for example, 0 stays 0 instead of
		// becoming -1.
		if(owner.mJob.getApplyNumber() > 0)
			owner.mJob.setApplyNumber(owner.mJob.getApplyNumber() - 1);
		owner.mJob.setApplyAlready(false);
		owner.refresh();
		return false;
	}
	
	@Override
	public boolean validateBody(String body) {
		Token token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}
}
