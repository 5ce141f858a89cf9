/*
 * When confirmed, lifts the ban on userId by calling setUserForbidden with forbidden false, which
 * sends no reason header.
 */
package com.elvator.forum;

import com.elvator.support.dialog.ResultListener;

class UnforbidUserCallback implements ResultListener {
	final BannedUserListPage owner;
	final int userId;

	UnforbidUserCallback(BannedUserListPage owner, int userId) {
		this.owner = owner;
		this.userId = userId;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			ForumApi.setUserForbidden(this.owner.activity, this.userId, false, "");
		}

	}
}
