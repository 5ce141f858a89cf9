/*
 * Handles a user search for FriendFindMenu. validateBody keeps the parsed user list, and the
 * success step then speaks a not-found notice or opens the profile of a match.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.QueryBean;
import com.elvator.social.bean.User;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

class UserSearchRequest extends DefaultRequestHandler {
	List users;
	final FriendFindMenu menu;

	UserSearchRequest(FriendFindMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		if (AppUtil.isEmpty(users)) {
			AppUtil.speakIfEnabled("没有找到符合条件的圈友");
		} else {
			// Only the first match is opened; any further results are not shown.
			User user = (User) users.get(0);
			menu.activity.pushPage(new UserInfoPage(menu.activity, user));
		}
		return true;
	}	

	@SuppressWarnings("unchecked")
	@Override
	public boolean validateBody(String body) {
		QueryBean qb = JSON.parseObject(body, QueryBean.class);
		if (qb != null && qb.getContent() != null) {
			// The content node is re-serialized and parsed as User objects; a null bean or null
			// content rejects the body.
			users = JSON.parseArray(qb.getContent().toJSONString(), User.class);
			return users != null;
		}
		return false;
	}
}
