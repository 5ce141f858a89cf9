/*
 * Passes a confirmation dialog's answer to the shop detail page, which modifies its shop only
 * after the user confirms.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class ModifyShopConfirmCallback implements ResultListener {
    final ShopDetailPage owner;

    ModifyShopConfirmCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    /**
     * Calls modifyShop only on a positive result.
     */
    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.owner.modifyShop();
        }

    }
}
