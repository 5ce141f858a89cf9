/*
 * Builds the about screen as a list of callback items keyed by index, and routes clicks by that
 * index. The version and license rows are always listed. The FAQ and history rows appear only when
 * MarketLauncher reports the matching market app installed, so clicks on indices 2 and 3 can only
 * arrive in that case.
 */
package com.elvator.social;

import com.elvator.common.CallHelper;
import com.elvator.common.SettingItem;
import com.elvator.common.market.MarketLauncher;
import com.elvator.group.R;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class AboutPage extends ListPage {
	
	public AboutPage(CommonListActivity act) {
		super(act);
	}

	@Override
	public void loadItems(List listItems) {
		listItems.add(new CallbackListItem(1, activity.getString(R.string.list_about_version), CallHelper.getVersionName(activity)));
		listItems.add(new CallbackListItem(4, activity.getString(R.string.list_about_license)));
		if (MarketLauncher.isMarketQAInstalled(activity)) {
			listItems.add(new CallbackListItem(2, activity.getString(R.string.list_about_faq)));
		}
		if (MarketLauncher.isMarketHistoryInstalled(activity)) {
			listItems.add(new CallbackListItem(3, activity.getString(R.string.list_about_history)));
		}
	}

	@Override
	public String getTitle() {
		return "关于星桥圈界面";
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		// Index 1, the version row, falls through to default and does nothing.
		switch(item.index) {
		case 2:
			MarketLauncher.openMarketQA(activity);
			break;
		case 3:
			MarketLauncher.openMarketHistory(activity);
			break;
		case 4:
			AppUtil.openContentDetail(activity, activity.getString(R.string.license));
			break;
		default:
			break;
		}
	}

}
