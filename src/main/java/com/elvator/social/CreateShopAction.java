/*
 * List action that starts creating a shop: it builds a blank Shop owned by the logged-in user and
 * opens a detail page for it with no result handler.
 */
package com.elvator.social;

import com.elvator.social.bean.Shop;
import com.elvator.support.AppConstants;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class CreateShopAction implements ItemCallback {
    final ShopManagePage page;

    CreateShopAction(ShopManagePage page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(CallbackListItem item) {
        Shop shop = new Shop();
        shop.setUserid(AppConstants.defaultToken.getUser().getId());
        // A new, unsaved shop starts with flag -1, while the reopen and close tasks set 1 and 4.
        shop.setFlag(-1);
        this.page.activity.pushPage(new ShopDetailPage(this.page.activity, shop, null));
    }
}
