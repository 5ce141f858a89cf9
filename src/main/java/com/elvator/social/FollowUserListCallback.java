/*
 * Receives followed users for MyCenterList: a non-empty list opens a UserListPage, and an empty or
 * null one shows a toast on where to follow other users.
 */
package com.elvator.social;

import com.elvator.support.AppUtil;

import java.util.List;

class FollowUserListCallback implements UsersCallback {
  final MyCenterList page;

  FollowUserListCallback(MyCenterList myCenterList) {
    this.page = myCenterList;
  }

  @Override
  public void onUsersLoaded(List result) {
    if(!AppUtil.isEmpty(result)) {
      page.activity.pushPage(new UserListPage(page.activity, result));
    } else {
      AppUtil.showToast(page.activity, "您当前没有关注其他圈友,你可以在晨星圈中查看其他圈友信息的界面中进行关注");
    }
  }
}
