/*
 * Orders the explorer's files with directories before regular files. Within each group, names are
 * compared with String.compareTo, which is case-sensitive, so "Zoo" sorts before "apple".
 */
package com.elvator.common;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator {
    final FileListLoader loader;

    FileComparator(FileListLoader loader) {
        this.loader = loader;
    }

    public int compareFiles(File lhs, File rhs) {
        if (lhs.isDirectory() && rhs.isFile()) {
            return -1;
        }
        if (lhs.isFile() && rhs.isDirectory()) {
            return 1;
        }
        // Two directories, two files, or entries that are neither fall through to name order.
        return lhs.getName().compareTo(rhs.getName());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareFiles((File) lhs, (File) rhs);
    }
}
