/*
 * List page for answering one employer's invitation: one row opens the employer's shop details,
 * the other accepts the invitation. Each action is a RequestDialog carrying an id header and the
 * default token, with the reply routed to ShopInfoHandler or SelectShopHandler. Accepting first
 * goes through a ConfirmDialog whose SelectShopConfirmCallback calls selectShop. SelectShopHandler
 * later changes employer and actionItem, which is why both are package-visible fields.
 */
package com.elvator.social;

import com.elvator.group.R;
import com.elvator.social.bean.JobEmployer;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.common.SettingItem;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.util.List;

public class EmployerActionPage extends ListPage {

	final JobEmployer employer;
	/**
	 * Kept as a field so SelectShopHandler can rewrite its title after a successful selection.
	 */
	final CallbackListItem actionItem;

	public EmployerActionPage(CommonListActivity cla, JobEmployer e,
			ValueAcceptor vc) {
		super(cla, vc);
		employer = e;
		// Index 2 routes taps on this row to the accept branch of onGenericItemClick.
		actionItem = new CallbackListItem(2, employer.getActionString());
	}

	/**
	 * Sends shopId with the token to shopInfo; ShopInfoHandler opens a ShopDetailPage with the
	 * parsed Shop.
	 */
	void queryShop(int shopId) {
		RequestDialog rh = new RequestDialog(activity,
				R.string.request_query_shop);
		rh.addHeader("shopId", String.valueOf(shopId));
		rh.addHeader("token", AppConstants.defaultToken.getToken());
		rh.startRequest(AppUtil.buildUrl("site/post/shopInfo"),
				new ShopInfoHandler(this));
	}

	@Override
	public void onGenericItemClick(final SettingItem item) {
		switch (item.index) {
		case 1:
			queryShop(employer.getShopid());
			break;
		case 2:
			// A closed entry only shows a toast. The confirm dialog opens only for flag 0, so a
			// tap on an entry with any other flag, such as the 1 that SelectShopHandler sets, does
			// nothing.
			if (this.employer.isClosed()) {
				AppUtil.showToast(activity, "该求职信息已经关闭,不能再做修改");
			} else if (this.employer.getFlag() == 0) {
				ConfirmDialog cd = new ConfirmDialog(activity, "接受此公司的邀请,将意味这您放弃已经接受的其他公司的要求,确认选择"+ employer.getShopname() +"吗?");
				cd.setPageTitle(getTitle());
				cd.setListener(new SelectShopConfirmCallback(this));
				cd.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void loadItems(List items) {
		// Index 1 matches the shop-info case in onGenericItemClick.
		items.add(new CallbackListItem(1, "公司信息"));
		items.add(actionItem);
	}

	@Override
	public String getTitle() {
		return "答复" + employer.getShopname() + "邀请界面";
	}

	/**
	 * The request carries the invitation record's own id (findcompanyResultId), not the shop id.
	 */
	void selectShop() {
		RequestDialog rh = new RequestDialog(activity,
				R.string.request_close_job);
		rh.addHeader("findcompanyResultId", String.valueOf(employer.getId()));
		rh.addHeader("token", AppConstants.defaultToken.getToken());
		rh.startRequest(AppUtil.buildUrl("site/post/selectShop"),
				new SelectShopHandler(this));
	}

}
