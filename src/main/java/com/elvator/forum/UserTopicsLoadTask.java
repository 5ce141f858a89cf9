/*
 * Parses the user-topics reply, and any parsed list validates. shouldSuppressSuccessToast passes a
 * non-empty list to the listener. It speaks a no-topics notice when the list is empty or still
 * null.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Topic;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class UserTopicsLoadTask extends DefaultRequestHandler {
	final TopicListListener listener;

	UserTopicsLoadTask(TopicListListener listener) {
		this.listener = listener;
	}

	List topics;

	@Override
	public boolean validateBody(String body) {
		boolean valid = false;
		if (!AppUtil.isEmpty(body)) {
			this.topics = JSON.parseArray(body, Topic.class);
			valid = this.topics != null;
		}

		return valid;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		if (!AppUtil.isEmpty(this.topics)) {
			this.listener.onTopicsLoaded(this.topics);
		} else {
			AppUtil.speakIfEnabled("该用户尚没有发布任何主题.");
		}

		return true;
	}
}
