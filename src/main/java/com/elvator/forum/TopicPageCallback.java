/*
 * Applies a loaded topic page to its TopicListMenu: it replaces the shared topic list in place,
 * commits the page number, refreshes and speaks the new title.
 */
package com.elvator.forum;

import com.elvator.support.AppUtil;

import java.util.List;

class TopicPageCallback implements TopicListListener {
	final TopicListMenu owner;
	final int page;

	TopicPageCallback(TopicListMenu owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onTopicsLoaded(List topics) {
		this.owner.topics.clear();
		this.owner.topics.addAll(topics);
		this.owner.page = this.page;
		this.owner.refresh();
		AppUtil.speakIfEnabled(this.owner.getTitle());
	}
}
