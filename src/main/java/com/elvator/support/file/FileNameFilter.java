/*
 * Accepts visible, readable entries. Folders always pass so they can be browsed. Files must end
 * with suffix unless suffix is empty or null.
 */
package com.elvator.support.file;

import com.elvator.support.AppUtil;

import java.io.File;
import java.io.FilenameFilter;

class FileNameFilter implements FilenameFilter {
	final FileSelector selector;
	final String suffix;

	FileNameFilter(FileSelector selector, String suffix) {
		this.selector = selector;
		this.suffix = suffix;
	}

	public boolean accept(File dir, String filename) {
		File sel = new File(dir.getAbsolutePath() + File.separator
				+ filename);
		// Matching is case-sensitive: suffix ".txt" rejects "NOTE.TXT".
		return !sel.isHidden() && sel.canRead() &&
			(AppUtil.isEmpty(this.suffix) || sel.isDirectory() || filename.endsWith(this.suffix));
	}
}
