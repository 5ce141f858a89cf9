/*
 * Receives the Shop that ShopInfoTask parsed from a shop-info query.
 */
package com.elvator.social;

import com.elvator.social.bean.Shop;

public interface ShopInfoCallback {
    void onShopLoaded(Shop shop);
}
