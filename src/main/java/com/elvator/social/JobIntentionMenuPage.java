/*
 * Menu page with two items, create then manage. Each is bound to an action that queries the user's
 * employments; the two differ only in the callback that handles the result.
 */
package com.elvator.social;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ItemCallback;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class JobIntentionMenuPage extends ListPage {

	/**
	 * Both actions receive this page and reach its activity through it.
	 */
	private ItemCallback manageAction = new ManageIntentionAction(this);
	private ItemCallback createAction = new CreateIntentionAction(this);

	public JobIntentionMenuPage(CommonListActivity activity) {
		super(activity);
	}

	@Override
	public void loadItems(List items) {
		items.add(new CallbackListItem("新建我的求职意向", createAction));
		items.add(new CallbackListItem("管理我的求职意向", manageAction));
	}

	@Override
	public String getTitle() {
		return "我的求职管理界面,";
	}
}
