/*
 * Sorts FileSelector entries with folders first, then by case-sensitive name, using the same rules
 * as DirectoryComparator.
 */
package com.elvator.support.file;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator {
	final FileSelector selector;

	FileComparator(FileSelector selector) {
		this.selector = selector;
	}

	public int compareFiles(File f1, File f2) {
		if (f1.isDirectory() && f2.isFile()) {
			return -1;
		} else if (f1.isFile() && f2.isDirectory()) {
			return 1;
		} else {
			return f1.getName().compareTo(f2.getName());
		}
	}

	public int compare(Object o1, Object o2) {
		return compareFiles((File) o1, (File) o2);
	}
}
