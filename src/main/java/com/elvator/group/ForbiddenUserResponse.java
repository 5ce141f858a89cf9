/*
 * Request handler that parses the banned-user reply into a User list, then either opens
 * BannedUserListPage or speaks that the list is empty.
 */
package com.elvator.group;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.User;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

/**
 * 禁言列表回调
 *
 */
class ForbiddenUserResponse extends DefaultRequestHandler {
	/**
	 * Filled by validateBody and read by shouldSuppressSuccessToast.
	 */
	List users;
	final ForbiddenUserMenu menu;
    
	ForbiddenUserResponse(ForbiddenUserMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
        // A null or empty list is spoken about instead of opening an empty page; true is returned
        // either way.
        if (AppUtil.isEmpty(users)) {
            AppUtil.speakIfEnabled("当前没有被禁言的用户");
        } else {
            menu.activity.pushPage(new com.elvator.forum.BannedUserListPage(menu.activity, users));
        }
        return true;
	}

	@Override
	public boolean validateBody(String body) {
        if(body != null) {
            // A null body or a null parse result makes this return false.
            users = JSON.parseArray(body, User.class);
            if(users != null)
                return true;
        }
		return false;
	}
}
