/*
 * Accepts a reply that parses as a valid Token, then marks the employer as accepted and updates
 * the action page.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.common.SpeakManager;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class SelectShopHandler extends DefaultRequestHandler {
	final EmployerActionPage page;

	SelectShopHandler(EmployerActionPage ead) {
		page = ead;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		// The flag is set first, and then the action row's title is read again from the employer.
		page.employer.setFlag(1);
		page.actionItem.title = page.employer.getActionString();
		page.notifyDataChanged();
		SpeakManager.getInstance().speak(page.actionItem.title);
		// handler is null when the page was built without a ValueAcceptor. From EmployerListPage
		// it is an EmployerSelectListener, which sets flag 1 on this employer and 0 on every other
		// employer in that list.
		if (null != page.handler)
			page.handler.accept(page.employer);
		return true;
	}

	@Override
	public boolean validateBody(final String body) {
		Token token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}

}
