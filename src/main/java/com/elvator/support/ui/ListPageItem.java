/*
 * Adapts a ListPage to the ListPickerConfig entries that the base activity keeps in its page
 * history. Each query forwards to the wrapped page and falls back to a no-op or false when page is
 * null. CommonListActivity uses these for back, menu, gesture and activity-result handling.
 */
package com.elvator.support.ui;

import android.content.Intent;
import android.widget.AdapterView;

import com.elvator.common.ActionCallback;
import com.elvator.common.ListPickerConfig;

public class ListPageItem extends ListPickerConfig {

	protected ListPage page = null;
	
	public ListPageItem(ListPage page) {
		// The page is the click listener and both action callbacks; values is null.
		this(null, page, page, page);
		// For example, a page titled "Settings" gets the title "Settings," and, with the default
		// getTitleText, the subtitle "Settings".
		this.setTitleAndSubtitle(page.getTitle() + ",", page.getTitleText());
		this.page = page;
	}
	
	private ListPageItem(int[] values, AdapterView.OnItemClickListener itemClickListener, ActionCallback leftCallback,
			ActionCallback rightCallback) {
		super(values, itemClickListener, leftCallback, rightCallback);
	}
	
	/**
	 * Runs on a gesture or the menu key for the top page; it calls onActivated only, not the
	 * page's onAction reload.
	 */
	protected void onAction() {
		if(page != null) {
			page.onActivated();
		}
	}

	public void onResult(int reqCode, int resultCode, Intent data) {
		if(page != null) {
			page.onResult(reqCode, resultCode, data);
		}
	}
	
	public boolean hasUnsavedChanges() {
		if(page != null) {
			return page.hasUnsavedChanges();
		}
		
		return false;
	}
	
	public boolean canExitOnBack() {
		if(page != null) {
			return page.canExitOnBack();
		}
		
		return false;
	}
	
	public boolean handlesMenuKey() {
		if(page != null) {
			return page.handlesMenuKey();
		}
		
		return false;
	}
	
	public ListPage getPage() {
		return page;
	}
	
}
