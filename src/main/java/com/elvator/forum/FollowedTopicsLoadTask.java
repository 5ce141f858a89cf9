/*
 * Parses the followed-topics reply and passes the topics to the listener, or speaks a notice when
 * there are none.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Topic;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class FollowedTopicsLoadTask extends DefaultRequestHandler {
	final TopicListListener listener;

	FollowedTopicsLoadTask(TopicListListener listener) {
		this.listener = listener;
	}

	List topics;

	@Override
	public boolean validateBody(String body) {
		if (!AppUtil.isEmpty(body)) {
			this.topics = JSON.parseArray(body, Topic.class);
		}

		// Always returns true, even for an empty body. In that case topics stays null and
		// shouldSuppressSuccessToast takes the notice branch.
		return true;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		if (!AppUtil.isEmpty(this.topics)) {
			this.listener.onTopicsLoaded(this.topics);
		} else {
			AppUtil.speakIfEnabled("获取列表失败,或者您没有关注任何主题.");
		}

		return true;
	}
}
