/*
 * List action that queries the shops of the logged-in user by their user id and hands the result
 * to OwnShopsCallback, which opens the list or reports that there are none.
 */
package com.elvator.social;

import com.elvator.support.AppConstants;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class ManageShopAction implements ItemCallback {
    final ShopManagePage page;

    ManageShopAction(ShopManagePage page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(CallbackListItem item) {
        ShopApi.queryShops(this.page.activity, AppConstants.defaultToken.getUser().getId(), new OwnShopsCallback(this));
    }
}
