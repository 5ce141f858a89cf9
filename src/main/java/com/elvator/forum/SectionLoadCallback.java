package com.elvator.forum;

import com.elvator.forum.bean.ForumSection;

import java.util.List;

/**
 * Receives the first page of topics for a clicked section.
 */
class SectionLoadCallback implements TopicListListener {
	final SectionListPage owner;
	final ForumSection section;

	SectionLoadCallback(SectionListPage owner, ForumSection section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public void onTopicsLoaded(List topics) {
		// With a listener the section is picked and handed back; otherwise its topic list is opened.
		if (this.owner.listener != null) {
			// When picking, this page is left before the listener runs, and the loaded topics are
			// dropped.
			this.owner.activity.finishOrBack();
			this.owner.listener.accept(this.section);
		} else {
			this.owner.activity.pushPage(new TopicListMenu(this.owner.activity, this.section, topics));
		}

	}
}
