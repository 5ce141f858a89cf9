/*
 * Handles the friend-search dialog: a numeric code above 50000 loads the user whose id is that
 * code minus 50000, and anything else ends in a spoken not-found message.
 */
package com.elvator.social;

import com.elvator.support.AppUtil;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class FriendSearchCallback implements ResultListener {
	final FriendFindMenu menu;

	final EditTextDialog dialog;

	FriendSearchCallback(FriendFindMenu friendFindMenu, EditTextDialog editTextDialog) {
		menu = friendFindMenu;
		dialog = editTextDialog;
	}

	@Override
	public void onResult(boolean ok) {
		if (ok) {
			String code = dialog.getText();
			try {
				int circleNumber = Integer.parseInt(code);
				// Example: entering 50012 loads user 12, while 50000, smaller numbers or
				// non-numeric text fall through to the spoken message.
				if (circleNumber > 50000) {
					SocialManager.loadUserInfo(menu.activity, circleNumber - 50000,
							new UserClickCallback(this));
					return;
				}
			} catch (NumberFormatException nfe) {
			}
			AppUtil.speakIfEnabled("没有找到符合条件的圈友");
		}
	}
}
