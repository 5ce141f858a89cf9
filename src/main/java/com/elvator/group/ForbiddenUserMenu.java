/*
 * Page with one entry that asks the server for the users currently banned from posting. It hands
 * the reply to ForbiddenUserResponse, which opens the list or says there are none.
 */
package com.elvator.group;

import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.common.SettingItem;

import java.util.List;

//禁言用户菜单页面
public class ForbiddenUserMenu extends ListPage {

	public ForbiddenUserMenu(CommonListActivity context) {
		super(context);
	}

	
	@Override
	public void onGenericItemClick(SettingItem item) {
		// Index 1 is the only item loadItems adds, so other indices do nothing.
		switch (item.index) {
		case 1:
			loadForbiddenUsers();
			break;
		}
	}

	@Override
	public void loadItems(List<SettingItem> items) {
		items.add(new CallbackListItem(1, "查看已经被禁言的用户"));
	}
	
	void loadForbiddenUsers() {
		RequestDialog requestDialog = new RequestDialog(activity, R.string.request_query_forbidden);
		// The current login token goes in a header; a logged-out token sends the empty string set
		// at startup.
		requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
		requestDialog.startRequest(AppUtil.buildUrl("forum/post/getForbiddenUser.do"), new ForbiddenUserResponse(this));
	}
	
	@Override
	public String getTitle() {
		return "禁言用户管理界面";
	}

}
