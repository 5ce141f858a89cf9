/*
 * Checks the reply to a report sent to the admins: it succeeds only when the body parses to a
 * valid Token. No page state changes afterwards.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class JobReportCallback extends DefaultRequestHandler{
	final JobDetailMenu owner;
	JobReportCallback(JobDetailMenu owner){
		this.owner = owner;
	}

	@Override
	public boolean validateBody(String body){
		Token token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}
}
