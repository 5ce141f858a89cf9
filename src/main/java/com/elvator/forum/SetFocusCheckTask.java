/*
 * Validates the setFocus reply with Token.valid() instead of a code check. The body is logged
 * before it is checked, so an empty reply is logged too.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

final class SetFocusCheckTask extends DefaultRequestHandler {
	Token token;

	@Override
	public boolean validateBody(String body) {
		DebugLog.debug(body);
		boolean valid;
		if (!AppUtil.isEmpty(body)) {
			this.token = JSON.parseObject(body, Token.class);
			valid = this.token != null && this.token.valid();
		} else {
			valid = false;
		}

		return valid;
	}
}
