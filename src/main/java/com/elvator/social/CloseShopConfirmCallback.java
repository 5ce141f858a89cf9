/*
 * Dialog result listener for closing a shop: only a confirmed answer calls the detail page's
 * closeShop, and a cancel does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class CloseShopConfirmCallback implements ResultListener {
    final ShopDetailPage owner;

    CloseShopConfirmCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.owner.closeShop();
        }

    }
}
