/*
 * TopicReader whose back label is a fixed prefix followed by the owning TopicMenu's title, read
 * each time the label is requested.
 */
package com.elvator.forum;

import android.app.Activity;

import com.elvator.forum.bean.Topic;

import java.util.List;

class TopicMenuReader extends TopicReader {
	final TopicMenu owner;

	TopicMenuReader(TopicMenu owner, Activity activity, Topic topic, List topics, TopicSelectListener listener) {
		super(activity, topic, topics, listener);
		this.owner = owner;
	}

	@Override
	protected String getBackText() {
		return "返回" + this.owner.getTitle();
	}
}
