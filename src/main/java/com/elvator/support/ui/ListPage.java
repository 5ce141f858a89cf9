/*
 * Base for one screen of the list activity: a subclass fills the activity's shared item list in
 * loadItems and names itself in getTitle. The page is itself the click listener and the action
 * callback given to ListPageItem, so onAction reloads the rows and onItemClick dispatches clicks.
 * The default hooks for results, back, the menu key and unsaved changes do nothing or return
 * false; CommonListActivity reads them through ListPageItem.
 */
package com.elvator.support.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.ActionCallback;
import com.elvator.common.ListItem;
import com.elvator.common.SettingItem;

import java.util.List;

public abstract class ListPage implements AdapterView.OnItemClickListener, ActionCallback {

	public final CommonListActivity activity;
	/**
	 * Optional receiver for a value chosen on this page; it is null when the one-argument
	 * constructor is used.
	 */
	public final ValueAcceptor handler;
	
	
	protected final int unsetValue = -5;
	protected final int initialIndex = 0;
	protected final int invalidIndex = -1;
	protected final int initialCount = 1;
	
	protected final String codeKey = "code";
	protected final String tokenKey = "token";
	protected final String responseKey = "response";
	protected final String watchUserListKey = "watch_user_list";
	protected final String watchTopicListKey = "watch_topic_list";
	
	public ListPage(CommonListActivity activity) {
		this.activity = activity;
		this.handler = null;
	}
	
	public ListPage(CommonListActivity activity, ValueAcceptor handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onAction() {
		// The list belongs to the activity, so clearing it discards the previous page's rows
		// before loadItems refills it.
		List items = activity.getItems();

		items.clear();
		loadItems(items);
	}

	public void onResult(int reqCode, int resultCode, Intent data) {

	}

	public void onOtherItemClick(ListItem listItem) {

	}

	public void onGenericItemClick(SettingItem item) {

	}
	

	public abstract void loadItems(List<SettingItem> listItems);

	public abstract String getTitle();
	
	public void onActivated() {}
	
	public boolean handlesMenuKey() {
		return false;
	}
	
	public boolean canExitOnBack() {
		return false;
	}
	
	public boolean hasUnsavedChanges() {
		return false;
	}
	
	public String getTitleText()
	{
		return getTitle();
	}
	
	public List getItems() {
		return activity.getItems();
	}
	
	/**
	 * Reloads the rows, makes this page the click listener and redraws; onAction alone does not
	 * tell the adapter about the new rows.
	 */
	public void refresh() {
		onAction();
		activity.setItemClickListener(this);
		activity.getItemAdapter().notifyDataSetChanged();
	}
	
	public void notifyDataChanged() {
		activity.getItemAdapter().notifyDataSetChanged();
	}
	
	public CommonListActivity getActivity() {
		return activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A CallbackListItem with a callback, or a TextListItem whose handleClick returns true,
		// consumes the click. Anything else goes to onGenericItemClick if it is a SettingItem,
		// otherwise to onOtherItemClick. A CallbackListItem without a callback therefore reaches
		// onGenericItemClick, which is where SimpleListPage handles it.
		ListItem item = (ListItem) activity.getItems().get(position);
		
		if(item instanceof CallbackListItem) {
			CallbackListItem callbackItem = (CallbackListItem)item;
			if(callbackItem.getCallback() != null) {
				callbackItem.getCallback().onItemSelected(callbackItem);
				return;
			}
		} else if(item instanceof TextListItem) {
			TextListItem textItem = (TextListItem)item;
			
			if(textItem.handleClick(textItem)) {
				return;
			}
		}
		if(item instanceof SettingItem) {
			onGenericItemClick((SettingItem) item);
		} else {
			onOtherItemClick(item);
		}
	}
}
