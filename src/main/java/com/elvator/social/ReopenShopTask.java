/*
 * Handles the reopen-shop reply for a detail page. A body parsed as a valid Token means success,
 * after which the shop's flag becomes 1, the page redraws and any handler receives the updated
 * shop.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class ReopenShopTask extends DefaultRequestHandler {
    final ShopDetailPage owner;

    ReopenShopTask(ShopDetailPage owner) {
        this.owner = owner;
    }

    /**
     * Sets flag 1 and refreshes, but the page stays open, unlike the cancel-apply and close tasks.
     */
    @Override
    public boolean shouldSuppressSuccessToast() {
        this.owner.shop.setFlag(1);
        this.owner.refresh();
        if (this.owner.handler != null) {
            // When the handler is a ShopCopyCallback, the new flag is also copied onto the list's
            // entry.
            this.owner.handler.accept(this.owner.shop);
        }

        return false;
    }

    @Override
    public boolean validateBody(String body) {
        Token token = JSON.parseObject(body, Token.class);
        return token != null && token.valid();
    }
}
