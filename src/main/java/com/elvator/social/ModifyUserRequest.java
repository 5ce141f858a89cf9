/*
 * Handles the server reply to saveUserInfo's profile update. It parses the body as a Token, and on
 * success makes the edited user the session token's user.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppConstants;
import com.elvator.support.net.DefaultRequestHandler;

class ModifyUserRequest extends DefaultRequestHandler {
	Token token;
	final UserInfoPage owner;

	ModifyUserRequest(UserInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		// Returns false so the default success toast still shows, after the session user has been
		// replaced and the page redrawn.
		AppConstants.defaultToken.setUser(owner.user);
		owner.refresh();
		return false;
	}

	@Override
	public boolean validateBody(String body) {
		token = JSON.parseObject(body, Token.class);
		return token != null && token.valid();
	}

	@Override
	public boolean shouldSuppressFailureToast() {
		// The failure decision is left to the parsed token; if nothing was parsed, the toast is
		// not suppressed.
		return token != null ? token.reportNetworkFail() : false;
	}
}
