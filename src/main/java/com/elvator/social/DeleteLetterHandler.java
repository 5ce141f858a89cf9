/*
 * Handles the reply to a letter delete. The body must parse as a Token that reports valid; after
 * that the host is told about the letter and the page closes.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class DeleteLetterHandler extends DefaultRequestHandler {
	final LetterActionPage page;
	
	DeleteLetterHandler(LetterActionPage lap) {
		page = lap;
	}
	
	@Override
	public boolean shouldSuppressSuccessToast() {
		// host may be null, so the letter is reported back only when a LetterCallback was
		// supplied.
		if(page.host != null)
			page.host.onLetterResult(page.letter);
		page.activity.finishOrBack();
		// The work runs inside this hook before it returns true.
		return true;
	}
	
	@Override
	public boolean validateBody(final String body) {
		Token token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}

}
