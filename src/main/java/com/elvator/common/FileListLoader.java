/*
 * Refills the explorer's items for the directory at pathStack index stackLevel - 1. It reuses
 * currentFiles when already set, for example by FileExplorerItemListener, and lists the directory
 * itself only when that field is null. Entries are sorted with directories first and then by name,
 * and each is wrapped as a FileEntry row.
 */
package com.elvator.common;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class FileListLoader implements ActionCallback {
    final FileExplorer explorer;

    FileListLoader(FileExplorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onAction() {
        this.explorer.items.clear();
        File currentFile = (File) this.explorer.pathStack.get(this.explorer.stackLevel - 1);
        if (this.explorer.currentFiles == null) {
            this.explorer.currentFiles = currentFile.listFiles(new FileExplorerFilter(this.explorer));
        }
        if (this.explorer.currentFiles != null && this.explorer.currentFiles.length > 0) {
            List<File> list = Arrays.asList(this.explorer.currentFiles);
            // Arrays.asList writes through to the array, so sorting the list also reorders
            // currentFiles.
            Collections.sort(list, new FileComparator(this));

            for (File f : list) {
                this.explorer.items.add(new FileEntry(f));
            }
        }
    }
}
