/*
 * Handles the same-school query for FriendFindMenu. validateBody stores the parsed users, and the
 * success step either pushes a UserListPage or speaks a notice when AppUtil.isEmpty reports the
 * list empty.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.QueryBean;
import com.elvator.social.bean.User;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

class SameSchoolUsersRequest extends DefaultRequestHandler {
	List users;
	final FriendFindMenu menu;

	SameSchoolUsersRequest(FriendFindMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		if (AppUtil.isEmpty(users)) {
			AppUtil.speakIfEnabled("没有找到和您同校的圈友");
		} else {
			menu.activity.pushPage(new UserListPage(menu.activity, users));
		}
		// Returning true suppresses the default success toast in both branches.
		return true;
	}	

	@SuppressWarnings("unchecked")
	@Override
	public boolean validateBody(String body) {
		QueryBean qb = JSON.parseObject(body, QueryBean.class);
		if (qb != null && qb.getContent() != null) {
			// The content node is re-encoded as JSON text and parsed into a User list; if the bean
			// or its content is null, the body is rejected.
			users = JSON.parseArray(qb.getContent().toJSONString(), User.class);
			return users != null;
		}
		return false;
	}
}
