/*
 * Finishes the directory picker with the folder of the page its row belongs to. This is the first
 * row of every DirectoryListing.
 */
package com.elvator.support.file;

import android.app.Activity;
import android.content.Intent;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class SelectDirectoryListener implements ItemCallback {
	final DirectoryListing listing;

	SelectDirectoryListener(DirectoryListing listing) {
		this.listing = listing;
	}

	/**
	 * The absolute path goes back under "FilePathName".
	 */
	public void onItemSelected(CallbackListItem item) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("FilePathName", this.listing.directory.getAbsolutePath());
		this.listing.selector.setResult(Activity.RESULT_OK, resultIntent);
		this.listing.selector.finish();
	}
}
