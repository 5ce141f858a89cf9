/*
 * Once a topic's posts load, records a ViewTopic event and opens a TopicThreadMenu that shows
 * those posts for the topic.
 */
package com.elvator.forum;

import com.elvator.forum.bean.Topic;
import com.elvator.social.SocialManager;

import java.util.List;

class TopicOpenCallback implements TopicListListener {
	final TopicListMenu owner;
	final Topic topic;

	TopicOpenCallback(TopicListMenu owner, Topic topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public void onTopicsLoaded(List posts) {
		SocialManager.reportEvent(this.owner.activity, "ViewTopic");
		this.owner.activity.pushPage(new TopicThreadMenu(this.owner.activity, this.topic, posts));
	}
}
