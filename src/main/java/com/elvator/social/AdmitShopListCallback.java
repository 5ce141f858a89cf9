/*
 * Receives the shops loaded for the employment detail page: with none it speaks a notice and
 * stops, else it pushes a shop list whose row choice goes to a ShopSelectListener.
 */
package com.elvator.social;

import com.elvator.social.bean.Shop;
import com.elvator.support.AppUtil;

import java.util.List;

class AdmitShopListCallback implements ShopListCallback {
	final EmploymentDetailPage page;

	AdmitShopListCallback(EmploymentDetailPage page) {
		this.page = page;
	}

	@Override
	public void onShopsLoaded(List shops) {
		if (AppUtil.isEmpty(shops)) {
			AppUtil.speakIfEnabled("\u60a8\u5f53\u524d\u8fd8\u6ca1\u6709\u53ef\u4ee5\u53d1\u5e03\u62db\u8058\u4fe1\u606f\u7684\u516c\u53f8");
			return;
		}
		ShopListPage shopListPage = new ShopListPage(this.page.activity, shops, new ShopSelectListener(this));
		// Publish's ordinal is its position in Shop.State, so reordering that enum changes the
		// value passed here.
		shopListPage.setStatusFilter(Shop.State.Publish.ordinal());
		this.page.activity.pushPage(shopListPage);
	}
}
