package com.elvator.support.file;

import android.content.Intent;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class SelectDirectoryListener implements ItemCallback {
	final DirectoryListing listing;

	SelectDirectoryListener(DirectoryListing listing) {
		this.listing = listing;
	}

	/**
	 * Result code -1 is Activity.RESULT_OK. The absolute path goes back under "FilePathName".
	 */
	public void onItemSelected(CallbackListItem item) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("FilePathName", this.listing.directory.getAbsolutePath());
		this.listing.selector.setResult(-1, resultIntent);
		this.listing.selector.finish();
	}
}
