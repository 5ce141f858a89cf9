package com.elvator.social;

import com.elvator.social.bean.User;

/**
 * Opens the info page for the loaded user on the list's activity.
 */
class UserInfoCallback implements UserCallback {
  final MyCenterList outer;

  UserInfoCallback(MyCenterList myCenterList) {
    this.outer = myCenterList;
  }

  @Override
  public void onUserLoaded(User user) {
    outer.activity.pushPage(new UserInfoPage(outer.activity, user));
  }
}
