/*
 * Opens the root DirectoryListing for a storage volume when its row on the StorageListing page is
 * tapped.
 */
package com.elvator.support.file;

import java.io.File;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class StorageItemListener implements ItemCallback {
	final StorageListing listing;
	final File file;

	StorageItemListener(StorageListing listing, File file) {
		this.listing = listing;
		this.file = file;
	}

	public void onItemSelected(CallbackListItem item) {
		this.listing.selector.pushPage(new DirectoryListing(
				this.listing.selector, listing.activity, file));
	}
}
