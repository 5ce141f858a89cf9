/*
 * Keeps only visible directories the app can write to, for the listings DirectorySelector builds.
 */
package com.elvator.support.file;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryFilter implements FilenameFilter {
	final DirectorySelector selector;

	DirectoryFilter(DirectorySelector selector) {
		this.selector = selector;
	}

	public boolean accept(File dir, String filename) {
		File sel = new File(dir.getAbsolutePath() + File.separator
				+ filename);
		// Plain files fail isDirectory, so no file ever appears in the directory picker.
		return ((!sel.isHidden()) && sel.isDirectory() && sel.canWrite());
	}
}
