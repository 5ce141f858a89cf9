/*
 * When the prompt raised from a FriendFindMenu is confirmed, opens the user info page for the user
 * captured at construction; cancelling does nothing.
 */
package com.elvator.social;

import com.elvator.social.bean.User;
import com.elvator.support.dialog.ResultListener;

class OpenUserConfirmListener implements ResultListener {
  final User user;
  final FriendFindMenu page;

  OpenUserConfirmListener(FriendFindMenu friendFindMenu, User u) {
    page = friendFindMenu;
    user = u;
  }

  @Override
  public void onResult(boolean confirmed) {
    if (confirmed) {
      page.activity.pushPage(new UserInfoPage(page.activity, user));
    }
  }
}
