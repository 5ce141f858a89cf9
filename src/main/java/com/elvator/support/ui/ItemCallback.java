/*
 * Per-row click handler that ListPage.onItemClick calls with its CallbackListItem.
 */
package com.elvator.support.ui;

public interface ItemCallback {

	public void onItemSelected(CallbackListItem item);
}
