/*
 * Dialog result listener for reopening a shop: a confirmed answer calls the detail page's
 * reopenShop, and a cancel does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class ReopenShopConfirmCallback implements ResultListener {
    final ShopDetailPage owner;

    ReopenShopConfirmCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.owner.reopenShop();
        }

    }
}
