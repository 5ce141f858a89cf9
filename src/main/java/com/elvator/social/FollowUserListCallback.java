package com.elvator.social;

import com.elvator.support.AppUtil;

import java.util.List;

class FollowUserListCallback implements UsersCallback {
  final MyCenterList outer;

  FollowUserListCallback(MyCenterList myCenterList) {
    this.outer = myCenterList;
  }

  @Override
  public void onUsersLoaded(List result) {
    // An empty or null list gives a hint toast instead of pushing an empty page.
    if(!AppUtil.isEmpty2(result)) {
      outer.activity.pushPage(new UserListPage(outer.activity, result));
    } else {
      AppUtil.showToast(outer.activity, "您当前没有关注其他圈友,你可以在晨星圈中查看其他圈友信息的界面中进行关注");
    }
  }
}
