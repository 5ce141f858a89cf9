/*
 * Receives the loaded User for a shop's owner and pushes a UserInfoPage for that user onto the
 * detail page's activity.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

class ShopOwnerProfileCallback implements UserCallback {
    final ShopDetailPage owner;

    ShopOwnerProfileCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onUserLoaded(User user) {
        this.owner.activity.pushPage(new UserInfoPage(this.owner.activity, user));
    }
}
