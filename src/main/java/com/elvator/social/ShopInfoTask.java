/*
 * Parses a shop-info reply into a Shop and passes that shop to the callback.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Shop;
import com.elvator.support.net.DefaultRequestHandler;

final class ShopInfoTask extends DefaultRequestHandler {
    /**
     * Set in validateBody and read in shouldSuppressSuccessToast, so validation must run first for
     * the callback to get the parsed shop.
     */
    private Shop shop;
    final ShopInfoCallback callback;

    ShopInfoTask(ShopInfoCallback cb) {
        this.callback = cb;
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        this.callback.onShopLoaded(this.shop);
        return true;
    }

    @Override
    public boolean validateBody(String body) {
        this.shop = JSON.parseObject(body, Shop.class);
        return this.shop != null;
    }
}
