/*
 * Opens the detail page for a shop chosen in ShopListPage, using the freshly queried shop.
 */
package com.elvator.social;

import com.elvator.social.bean.Shop;

class ShopSelectedCallback implements ShopInfoCallback {
    final ShopListPage page;
    /**
     * The list's own entry, kept so ShopCopyCallback can copy detail-page edits onto it.
     */
    final Shop shop;

    ShopSelectedCallback(ShopListPage page, Shop shop) {
        this.page = page;
        this.shop = shop;
    }

    @Override
    public void onShopLoaded(Shop shop) {
        this.page.activity.pushPage(new ShopDetailPage(this.page.activity, shop, new ShopCopyCallback(this)));
    }
}
