/*
 * Lists the given users. Selecting one loads that user's full record by id, and UserSelectCallback
 * then opens a UserInfoPage for it.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.User;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

/**
 * 用于显示用户列表的页面。
 */
public class UserListPage extends ListPage {
	@SuppressWarnings("unchecked")
	private final List users;

	@SuppressWarnings("unchecked")
	public UserListPage(CommonListActivity activity, List users) {
		super(activity);
		this.users = users;
	}
	
	@Override
	public void onOtherItemClick(ListItem item) {
		// Only User rows react to a click; loadItems adds the passed users to the list as they
		// are.
		if (item instanceof User) {
			int userid = ((User) item).getId();
			SocialManager.loadUserInfo(activity, userid, new UserSelectCallback(this));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadItems(List items) {
		items.addAll(users);
	}

	@Override
	public String getTitle() {
		return "用户列表界面";
	}
}
