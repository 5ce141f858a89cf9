/*
 * Handles the update-shop reply for a detail page. A body parsed as a valid Token means success,
 * after which any handler receives the edited shop and the page closes.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class UpdateShopTask extends DefaultRequestHandler {
    final ShopDetailPage owner;

    UpdateShopTask(ShopDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        if (this.owner.handler != null) {
            this.owner.handler.accept(this.owner.shop);
        }

        this.owner.activity.finishOrBack();
        // Unlike the close and reopen tasks, this changes no flag, since the shop's fields already
        // hold the user's edits.
        return false;
    }

    @Override
    public boolean validateBody(String body) {
        Token token = JSON.parseObject(body, Token.class);
        return token != null && token.valid();
    }
}
