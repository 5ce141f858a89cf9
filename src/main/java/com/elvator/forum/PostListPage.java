/*
 * Shows a fixed list of topics as a page: pinned topics first, then normal, essence and, for
 * logged-in users, member-only topics, skipping any without a title. Tapping a topic loads its
 * first 20 posts and hands them to TopicLoadCallback.
 */
package com.elvator.forum;

import com.elvator.common.ListItem;
import com.elvator.forum.bean.Topic;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.Iterator;
import java.util.List;

public class PostListPage extends ListPage {
	/**
	 * Topics supplied by the caller; when the list is empty a service-unavailable toast is shown
	 * instead of items.
	 */
	private final List topics;
	private final String title;

	public PostListPage(CommonListActivity activity, List topics, String title) {
		super(activity);
		this.topics = topics;
		this.title = title;
	}

	@Override
	public void onOtherItemClick(ListItem item) {
		if (item instanceof Topic) {
			Topic topic = (Topic) item;
			// Offset 0 and count 20 request the first page of the thread.
			ForumApi.loadThreadRange(this.activity, topic, 0, 20, new TopicLoadCallback(this, topic));
		}

	}

	@Override
	public void loadItems(List items) {
		if (!AppUtil.isEmpty(this.topics)) {
			Iterator iterator = this.topics.iterator();

			Topic topic;
			while (iterator.hasNext()) {
				topic = (Topic) iterator.next();
				if (!AppUtil.isEmpty(topic.getTitle()) && topic.getStatus() == Topic.TopTopic) {
					items.add(topic);
				}
			}

			// A second pass over the same list is needed because pinned topics were added first;
			// the switch sends pinned, deleted and any other status to continue, so no topic is
			// added twice.
			iterator = this.topics.iterator();

			// Normal and essence topics are listed; member-only topics only when logged in.
			while (iterator.hasNext()) {
				topic = (Topic) iterator.next();
				if (!AppUtil.isEmpty(topic.getTitle())) {
					switch (topic.getStatus()) {
						case Topic.NormalTopic:
						case Topic.EssenceTopic:
							break;
						case Topic.MemberTopic:
							if (!AppConstants.defaultToken.isLogin()) {
								continue;
							}
							break;
						default:
							continue;
					}

					items.add(topic);
				}
			}
		} else {
			AppUtil.showToast(this.activity, "无法获取论坛帖子,服务暂时不可用或请检查网络连接");
		}
	}

	@Override
	public String getTitle() {
		return this.title;
	}
}
