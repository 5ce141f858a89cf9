/*
 * Maps the swipe-menu choices built in TopicListMenu.onActivated onto the owning topic list: new
 * topic, previous page, next page, refresh and page jump.
 */
package com.elvator.forum;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemSelectListener;

class TopicListMenuListener implements ItemSelectListener {
	final TopicListMenu owner;

	TopicListMenuListener(TopicListMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(CallbackListItem item) {
		if (item.index == 1) {
			this.owner.activity.pushPage(new NewTopicMenu(this.owner.activity, this.owner.section));
			this.owner.refreshOnReturn = true;
		} else if (item.index == 2) {
			this.owner.goToPage(this.owner.page - 1);
		} else if (item.index == 3) {
			this.owner.goToPage(this.owner.page + 1);
		} else if (item.index == 4) {
			// Refresh calls loadPage directly, because goToPage with the current page would only
			// show a toast.
			this.owner.loadPage(this.owner.page);
		} else if (item.index == 5) {
			this.owner.showPageInputDialog();
		}

	}
}
