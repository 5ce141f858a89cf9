/*
 * Passes a confirmed answer on to the page's cancelShopApply request. A declined dialog sends
 * nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class ShopApplyCancelConfirm implements ResultListener {

  final ShopDetailPage owner;

  ShopApplyCancelConfirm(ShopDetailPage owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean result) {
    if (result) {
      owner.cancelShopApply();
    }
  }
}
