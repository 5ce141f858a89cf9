/*
 * Admits the selected shop by passing its id to the page held by the owning AdmitShopListCallback;
 * values that are not a Shop are ignored.
 */
package com.elvator.social;

import com.elvator.social.bean.Shop;
import com.elvator.support.ui.ValueAcceptor;

class ShopSelectListener implements ValueAcceptor {
	final AdmitShopListCallback parent;

	ShopSelectListener(AdmitShopListCallback shopListCallback) {
		this.parent = shopListCallback;
	}

	@Override
	public void accept(Object data) {
		if (data instanceof Shop) {
			final Shop shop = (Shop) data;
			this.parent.page.admitShop(shop.getId());
		}
	}
}
