/*
 * A ready-made page that shows a given list of items under a fixed title and reports a pick to an
 * ItemSelectListener. loadItems copies that list into the activity's rows and skips the copy when
 * the list is empty.
 */
package com.elvator.support.ui;

import com.elvator.common.SettingItem;
import com.elvator.support.AppUtil;

import java.util.List;

public class SimpleListPage extends ListPage
{
	private final ItemSelectListener listener;
	private final String title;
	private final List items;
	
	public SimpleListPage(CommonListActivity activity, String title, List items, ItemSelectListener listener)
	{
		super(activity);
		
		this.listener = listener;
		this.items = items;
		this.title = title;
	}
	
	@Override
	public void onGenericItemClick(SettingItem item) {
		// The page is popped, or the activity finished at the first level, before the listener
		// runs; other item types, or a missing listener, are ignored.
		if(item instanceof CallbackListItem && this.listener != null) {
			this.activity.finishOrBack();
			listener.onItemSelected((CallbackListItem)item);
		}
	}
	
	@Override
	public void loadItems(List listItems) {
		if(!AppUtil.isEmpty(this.items)) {
			listItems.addAll(items);
		}
	}

	@Override
	public String getTitle() {
		return title;
	};

}
