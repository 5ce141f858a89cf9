/*
 * Parses a shop-list reply and passes the shops to the callback. The body is read as a QueryBean,
 * and its content is serialised back to JSON and parsed as an array of Shop.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.QueryBean;
import com.elvator.social.bean.Shop;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class ShopListTask extends DefaultRequestHandler {
    final ShopListCallback callback;
    /**
     * Stays null unless validateBody succeeds, and shouldSuppressSuccessToast passes it on as it
     * is.
     */
    List shops = null;

    ShopListTask(ShopListCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        this.callback.onShopsLoaded(this.shops);
        return true;
    }

    @Override
    public boolean validateBody(String body) {
        boolean ok = false;
        QueryBean queryBean = JSON.parseObject(body, QueryBean.class);
        // Validation fails when the bean or its content is missing.
        if (queryBean != null && queryBean.getContent() != null) {
            this.shops = JSON.parseArray(queryBean.getContent().toJSONString(), Shop.class);
            ok = this.shops != null;
        }

        return ok;
    }
}
