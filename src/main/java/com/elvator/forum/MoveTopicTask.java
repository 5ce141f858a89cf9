/*
 * Validates the move-topic reply, succeeding only when it parses to a token with code 200. It
 * keeps the token in a field and adds no success action of its own.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

class MoveTopicTask extends DefaultRequestHandler {
	final TopicMenu owner;

	MoveTopicTask(TopicMenu owner) {
		this.owner = owner;
	}

	Token token;

	@Override
	public boolean validateBody(String body) {
		boolean valid;
		if (!AppUtil.isEmpty(body)) {
			DebugLog.debug(body);
			this.token = JSON.parseObject(body, Token.class);
			valid = this.token != null && this.token.getCode() == 200;
		} else {
			valid = false;
		}

		return valid;
	}
}
