/*
 * Passes a confirmation dialog's answer to the shop detail page, which uploads the new shop only
 * after the user confirms.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class UploadShopConfirmCallback implements ResultListener {
    final ShopDetailPage owner;

    UploadShopConfirmCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    /**
     * Calls uploadNewShop only on a positive result.
     */
    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.owner.uploadNewShop();
        }

    }
}
