/*
 * Receives the CallbackListItem picked in a SimpleListPage, after that page has closed.
 */
package com.elvator.support.ui;

public interface ItemSelectListener {
	
	public void onItemSelected(CallbackListItem item);
}
