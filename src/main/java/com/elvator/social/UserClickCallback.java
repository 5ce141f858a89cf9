/*
 * Once a user has been loaded, opens that user's UserInfoPage on the activity reached through the
 * search callback's menu.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

class UserClickCallback implements UserCallback{
    final FriendSearchCallback searchCallback;

    UserClickCallback(FriendSearchCallback searchCallback){
        this.searchCallback = searchCallback;
    }

    @Override
    public void onUserLoaded(User user) {
        searchCallback.menu.activity.pushPage(new UserInfoPage(searchCallback.menu.activity, user));
    }
}
