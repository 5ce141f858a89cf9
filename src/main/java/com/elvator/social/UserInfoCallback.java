/*
 * Receives the current user loaded by MyCenterList's case 5 and opens a UserInfoPage for that user
 * on the page's activity.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

class UserInfoCallback implements UserCallback {
  final MyCenterList page;

  UserInfoCallback(MyCenterList myCenterList) {
    this.page = myCenterList;
  }

  @Override
  public void onUserLoaded(User user) {
    page.activity.pushPage(new UserInfoPage(page.activity, user));
  }
}
