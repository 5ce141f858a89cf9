/*
 * Handles the reply to a create-shop request from a detail page. A valid Token body counts as
 * success, after which the page's handler receives the shop, the page closes and a
 * creation-success toast is shown.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

class CreateShopTask extends DefaultRequestHandler {
    final ShopDetailPage owner;

    CreateShopTask(ShopDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        if (this.owner.handler != null) {
            this.owner.handler.accept(this.owner.shop);
        }

        this.owner.activity.finishOrBack();
        AppUtil.showToast(this.owner.activity, "创建公司成功");
        // Returns true after showing its own toast, while the close, reopen and update tasks
        // return false.
        return true;
    }

    @Override
    public boolean validateBody(String body) {
        Token token = JSON.parseObject(body, Token.class);
        return token != null && token.valid();
    }
}
