package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class JobSubmitCallback extends DefaultRequestHandler{
	Token token;
	
	final JobDetailMenu owner;
	
	JobSubmitCallback(JobDetailMenu owner){
		this.owner = owner;
	}

	@Override
	public boolean shouldSuppressSuccessToast(){
		if(owner.handler != null)
			owner.handler.accept(owner.mJob);
		owner.activity.finishOrBack();
		return false;
	}
	
	@Override
	public boolean validateBody(String body) {
		token = JSON.parseObject(body, Token.class);
		// An empty or null body parses to no Token and fails the request.
		return token != null && token.valid();
	}
}
