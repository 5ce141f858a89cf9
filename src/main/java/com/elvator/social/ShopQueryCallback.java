/*
 * Loads the shop linked to a job. validateBody keeps the parsed Shop, and the success hook opens
 * ShopDetailPage for it with null as the third argument.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Shop;
import com.elvator.support.net.DefaultRequestHandler;

class ShopQueryCallback extends DefaultRequestHandler {
	private Shop shop;
	
	final JobDetailMenu owner;
	ShopQueryCallback(JobDetailMenu owner){
		this.owner = owner;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		owner.activity.pushPage(new ShopDetailPage(owner.activity, shop, null));
		return true;
	}

	@Override
	public boolean validateBody(String body) {
		shop = JSON.parseObject(body, Shop.class);
		return shop != null;
	}
}
