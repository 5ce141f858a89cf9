/*
 * Checks the reply to a topic delete or restore request, then shows a toast on the owner's
 * activity. The delete flag set at construction chooses between the delete and restore wording.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

class DeleteRestoreTask extends DefaultRequestHandler {
	final TopicMenu owner;

	DeleteRestoreTask(TopicMenu owner, boolean delete) {
		this.owner = owner;
		this.delete = delete;
	}

	final boolean delete;
	Token token;

	@Override
	public boolean validateBody(String body) {
		boolean valid;
		if (!AppUtil.isEmpty(body)) {
			DebugLog.debug(body);
			this.token = JSON.parseObject(body, Token.class);
			// Success needs a parsed token whose code is exactly 200. Any other code, such as 403,
			// fails validation.
			valid = this.token != null && this.token.getCode() == 200;
		} else {
			valid = false;
		}

		return valid;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		AppUtil.showToast(this.owner.activity, this.delete ? "删除成功" : "恢复成功");
		return true;
	}
}
