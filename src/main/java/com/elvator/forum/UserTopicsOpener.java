/*
 * Shows loaded topics in a PostListPage titled with the user's nickname plus a fixed suffix. It
 * uses the activity and user given by showUserTopics.
 */
package com.elvator.forum;

import com.elvator.social.bean.User;
import com.elvator.support.ui.CommonListActivity;

import java.util.List;

final class UserTopicsOpener implements TopicListListener {
	final CommonListActivity activity;
	final User user;

	UserTopicsOpener(CommonListActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onTopicsLoaded(List topics) {
		this.activity.pushPage(new PostListPage(
				this.activity, topics, this.user.getNickname() + "主题列表"));
	}
}
