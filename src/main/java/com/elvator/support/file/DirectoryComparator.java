/*
 * Orders DirectorySelector entries with directories before plain files, then by name.
 */
package com.elvator.support.file;

import java.io.File;
import java.util.Comparator;

class DirectoryComparator implements Comparator {
	final DirectorySelector selector;

	DirectoryComparator(DirectorySelector selector) {
		this.selector = selector;
	}

	public int compareFiles(File f1, File f2) {
		if (f1.isDirectory() && f2.isFile()) {
			return -1;
		} else if (f1.isFile() && f2.isDirectory()) {
			return 1;
		} else {
			// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
			return f1.getName().compareTo(f2.getName());
		}
	}

	public int compare(Object o1, Object o2) {
		return compareFiles((File) o1, (File) o2);
	}
}
