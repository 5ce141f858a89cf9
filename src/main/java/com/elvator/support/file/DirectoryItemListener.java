/*
 * Opens a chosen subdirectory by pushing a fresh DirectoryListing for it onto the same selector,
 * one level deeper per tap.
 */
package com.elvator.support.file;

import java.io.File;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class DirectoryItemListener implements ItemCallback {
	final DirectoryListing listing;
	final File file;

	DirectoryItemListener(DirectoryListing listing, File file) {
		this.listing = listing;
		this.file = file;
	}

	public void onItemSelected(CallbackListItem item) {
		this.listing.selector.pushPage(new DirectoryListing(
				this.listing.selector, listing.activity,
				file));
	}
}
