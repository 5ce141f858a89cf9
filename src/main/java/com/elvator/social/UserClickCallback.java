package com.elvator.social;

import com.elvator.social.bean.User;

/**
 * Opens the loaded user's info page on the search menu's activity.
 */
class UserClickCallback implements UserCallback{
    final FriendSearchCallback outer;

    UserClickCallback(FriendSearchCallback outer){
        this.outer = outer;
    }

    @Override
    public void onUserLoaded(User user) {
        outer.menu.activity.pushPage(new UserInfoPage(outer.menu.activity, user));
    }
}
