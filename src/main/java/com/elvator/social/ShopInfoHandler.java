/*
 * Parses the shop info reply into a Shop, treating null as failure, and then opens a
 * ShopDetailPage for it with no extra handler.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Shop;
import com.elvator.support.net.DefaultRequestHandler;

class ShopInfoHandler extends DefaultRequestHandler {
	final EmployerActionPage page;
	/**
	 * Set by validateBody and read when the detail page is pushed; it is null until a body has
	 * parsed.
	 */
	private Shop shop;

	ShopInfoHandler(EmployerActionPage e) {
		page = e;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		page.activity.pushPage(new ShopDetailPage(page.activity, shop,
				null));
		return true;
	}

	@Override
	public boolean validateBody(final String body) {
		this.shop = JSON.parseObject(body, Shop.class);
		return this.shop != null;
	}

}
