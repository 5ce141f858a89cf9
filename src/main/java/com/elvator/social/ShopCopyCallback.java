/*
 * Copies edits from a shop detail page back onto the shop held by ShopSelectedCallback, then asks
 * that callback's list page to redraw.
 */
package com.elvator.social;

import com.elvator.social.bean.Shop;
import com.elvator.support.ui.ValueAcceptor;

class ShopCopyCallback implements ValueAcceptor {
    final ShopSelectedCallback owner;

    ShopCopyCallback(ShopSelectedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        // Only Shop values are copied, and only the name, area text, flag and the three location
        // ids, so id and owner stay as they were; any other value is ignored.
        if (o instanceof Shop) {
            Shop shop = (Shop)o;
            this.owner.shop.setAreaid(shop.getAreaid());
            this.owner.shop.setCityid(shop.getCityid());
            this.owner.shop.setProvinceid(shop.getProvinceid());
            this.owner.shop.setFlag(shop.getFlag());
            this.owner.shop.setName(shop.getName());
            this.owner.shop.setShoparea(shop.getShoparea());
            this.owner.page.notifyDataChanged();
        }

    }
}
