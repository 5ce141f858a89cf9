/*
 * Turns a stroke on the list view into a page activation. It reads the top entry of the activity's
 * page history, at index stackLevel - 1, and calls onAction when that entry is a ListPageItem.
 */
package com.elvator.support.ui;

import android.view.MotionEvent;

import com.elvator.common.ListPickerConfig;
import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class ActivityTouchListener implements StrokeListener {
	final CommonListActivity activity;
	
	ActivityTouchListener(CommonListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStrokeUpdate(MotionEvent event, ClickInfo clickInfo) {
		ListPickerConfig item = (ListPickerConfig) activity.pageHistory.get(activity.stackLevel - 1);
		if(item != null && item instanceof ListPageItem) {
			((ListPageItem)item).onAction();
		}
	}
	
}
