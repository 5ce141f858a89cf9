/*
 * Lets the user choose how often the message poller checks for new letters; each list item's index
 * is the interval in seconds.
 */
package com.elvator.group;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.elvator.common.SettingItem;
import com.elvator.support.AppConstants;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

//站内信间隔时间设置
public class LetterIntervalMenu extends ListPage {
	private final SparseArray intervals = new IntervalMap(this);

	public LetterIntervalMenu(CommonListActivity context) {
		super(context);
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		// Both the static field and the preference are written, so the running poller sees the
		// value on its next pass and BlinkLoginActivity restores it on the next start. For
		// example, choosing 300 makes the poller wait 50 six-second sleeps.
		AppConstants.letterInterval = item.index;
		prefs.edit().putInt("letter_interval", AppConstants.letterInterval).commit();
		activity.finishOrBack();
	}

	@Override
	public void loadItems(List<SettingItem> items) {
		// SparseArray keys come back in ascending order, so the items run from off up to 20
		// minutes.
		for (int i = 0; i < intervals.size(); i++) {
			int key = intervals.keyAt(i);
			items.add(new CallbackListItem(key, (String) intervals.get(key)));
		}
	}

	@Override
	public String getTitle() {
		return "请选择收取站内信间隔时间";
	}
}
