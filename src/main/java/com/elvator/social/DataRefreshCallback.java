package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class DataRefreshCallback implements ResultListener {
    final ShopDetailPage owner;

    DataRefreshCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    /**
     * Calls reopenShop only on a positive result. Any other result does nothing.
     */
    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.owner.reopenShop();
        }

    }
}
