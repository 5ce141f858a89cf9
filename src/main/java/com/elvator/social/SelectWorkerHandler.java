/*
 * After a reply that parses as a valid Token, marks the applicant as notified, refreshes the
 * action page and passes the applicant to the page's handler if one was given.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class SelectWorkerHandler extends DefaultRequestHandler {
	final RequesterActionPage page;

	SelectWorkerHandler(RequesterActionPage r) {
		page = r;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		// The flag is set before refresh, so the page holds flag 1 when it is rebuilt.
		page.requester.setFlag(1);
		page.refresh();
		if (null != page.handler)
			page.handler.accept(page.requester);
		return true;
	}

	@Override
	public boolean validateBody(final String body) {
		Token token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}

}
