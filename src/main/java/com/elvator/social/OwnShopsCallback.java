/*
 * Receives the logged-in user's shop list from ManageShopAction's query, then either speaks that
 * no shop has been created yet or pushes a ShopListPage.
 */
package com.elvator.social;

import com.elvator.support.AppUtil;

import java.util.List;

class OwnShopsCallback implements ShopListCallback {
    final ManageShopAction action;

    OwnShopsCallback(ManageShopAction action) {
        this.action = action;
    }

    @Override
    public void onShopsLoaded(List shops) {
        if (AppUtil.isEmpty(shops)) {
            AppUtil.speakIfEnabled("您当前还没有创建公司");
        } else {
            // With a null handler, the list page opens shop details on click instead of returning
            // a choice.
            this.action.page.activity.pushPage(new ShopListPage(this.action.page.activity, shops, null));
        }

    }
}
