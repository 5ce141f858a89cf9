/*
 * Opens the shop detail page for a shop loaded from a push message, with null as the third
 * argument.
 */
package com.elvator.social;

import com.elvator.social.bean.Shop;

class PushShopCallback implements ShopInfoCallback {
  final PushMessageListPage page;

  PushShopCallback(PushMessageListPage pushMessageListPage) {
    page = pushMessageListPage;
  }

  @Override
  public void onShopLoaded(Shop shopDetail) {
    page.activity.pushPage(new ShopDetailPage(page.activity, shopDetail, null));
  }
}
