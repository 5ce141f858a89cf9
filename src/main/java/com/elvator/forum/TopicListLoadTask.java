/*
 * Loads a topic list for ForumMainMenu. It either opens the list in a PostListPage under the given
 * title, or toasts the given empty message on the menu's activity. A body that parses to an empty
 * array still validates, so the empty case reaches the toast.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Topic;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

class TopicListLoadTask extends DefaultRequestHandler {
	final ForumMainMenu owner;
	final String emptyMessage;
	final String title;

	TopicListLoadTask(ForumMainMenu owner, String emptyMessage, String title) {
		this.owner = owner;
		this.emptyMessage = emptyMessage;
		this.title = title;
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
		if (AppUtil.isEmpty(this.topics)) {
			AppUtil.showToast(this.owner.activity, this.emptyMessage);
		} else {
			this.owner.activity
					.pushPage(new PostListPage(this.owner.activity,
							this.topics, this.title));
		}

		return true;
	}
}
