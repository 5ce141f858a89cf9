/*
 * Opens the loaded sections in a SectionListPage for browsing. It passes null where
 * MoveSectionTask passes its target picker.
 */
package com.elvator.forum;

import java.util.List;

class SectionListOpener implements SectionListener {
	final ForumMainMenu owner;

	SectionListOpener(ForumMainMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onSectionsLoaded(List sections) {
		this.owner.activity.pushPage(new SectionListPage(this.owner.activity,
				sections, null));
	}
}
