/*
 * Parses a page of thread floors into Topic objects. A parsed empty list still validates.
 * shouldSuppressSuccessToast then speaks a no-more-floors notice instead of calling the listener.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Topic;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class ThreadPageLoadTask extends DefaultRequestHandler {
	final TopicListListener listener;

	ThreadPageLoadTask(TopicListListener listener) {
		this.listener = listener;
	}

	List floors;

	@Override
	public boolean validateBody(String body) {
		boolean valid = false;
		if (!AppUtil.isEmpty(body)) {
			this.floors = JSON.parseArray(body, Topic.class);
			valid = this.floors != null;
		}

		return valid;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		if (!AppUtil.isEmpty(this.floors)) {
			this.listener.onTopicsLoaded(this.floors);
		} else {
			AppUtil.speakIfEnabled("没有更多的楼层");
		}

		return true;
	}
}
