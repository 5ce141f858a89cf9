/*
 * On confirmation, shows a tip naming the shop's username along with the shop's phone through
 * SocialManager. A declined dialog does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class CallOwnerConfirm implements ResultListener {
  final ShopDetailPage owner;

  CallOwnerConfirm(ShopDetailPage owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean result) {
    if (result) {
      SocialManager.showTip(owner.activity, "店主 " + owner.shop.getUsername(), owner.shop.getPhone());
    }
  }
}
