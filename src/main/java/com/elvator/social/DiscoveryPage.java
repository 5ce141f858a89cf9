/*
 * Lists two ways to look up schoolmates and hands the choice to the owning FriendFindMenu through
 * querySchoolmates. Item 1 queries at once with year 0. Item 2 opens a year dialog, and its
 * YearSelectCallback later passes on the year that was picked.
 */
package com.elvator.social;

import android.util.SparseArray;

import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.social.bean.User;
import com.elvator.support.AppConstants;
import com.elvator.support.dialog.ItemSwitcherDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择同校圈友查询方式的页面：不限入学年份或指定入学年份。
 */
public class DiscoveryPage extends ListPage {

	/**
	 * Menu that runs the query; YearSelectCallback reaches it through this field.
	 */
	final FriendFindMenu owner;
	
	public DiscoveryPage(FriendFindMenu owner, CommonListActivity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		switch(item.index) {
		case 1:
			// 不限入学年份
			owner.querySchoolmates(0);
			break;
		case 2: {
			// 查询特定入学年份
			User user = AppConstants.defaultToken.getUser();
			SparseArray<String> items = new SparseArray<String>();
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			int thisyear = cal.get(Calendar.YEAR);
			// The dialog offers the 50 years before the current one: for current year Y the keys
			// run from Y-50 to Y-1, each labelled with its year.
			int startyear = thisyear - 50;
			for (int year = startyear; year < thisyear; ++year) {
				items.append(year, year + "年");
			}
			ItemSwitcherDialog dlg = new ItemSwitcherDialog(activity, "请选择入学年份", items);
			// The user's stored year is preselected only when it lies strictly inside that range;
			// otherwise setIndexForKey is not called.
			if (user.getSchoolyear() < thisyear && user.getSchoolyear() > startyear) {
				dlg.setIndexForKey(user.getSchoolyear());
			}
			dlg.setTitle(getTitle());
			dlg.setListener(new YearSelectCallback(this, dlg, items));
			dlg.show();
			break;
		}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadItems(List items) {
		items.add(new SettingItem(1, activity.getString(R.string.list_group_discovery_year_no_limit)));
		items.add(new SettingItem(2, activity.getString(R.string.list_group_discovery_year)));
	}

	@Override
	public String getTitle() {
		return "请选择查询方式";
	}
}
