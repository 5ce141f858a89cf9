/*
 * Handles the reply to a close-shop request from a shop detail page. validateBody accepts the
 * reply only when it parses as a Token that reports itself valid, and the success hook then
 * updates the shared shop and page.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class CloseShopTask extends DefaultRequestHandler {
    final ShopDetailPage owner;

    CloseShopTask(ShopDetailPage owner) {
        this.owner = owner;
    }

    /**
     * Same sequence as CancelShopApplyTask: set flag 4, refresh, notify the handler, then close the
     * page.
     */
    @Override
    public boolean shouldSuppressSuccessToast() {
        this.owner.shop.setFlag(4);
        this.owner.refresh();
        if (this.owner.handler != null) {
            this.owner.handler.accept(this.owner.shop);
        }

        this.owner.activity.finishOrBack();
        return false;
    }

    @Override
    public boolean validateBody(String body) {
        // A null result from parseObject is rejected here instead of being dereferenced.
        Token token = JSON.parseObject(body, Token.class);
        return token != null && token.valid();
    }
}
