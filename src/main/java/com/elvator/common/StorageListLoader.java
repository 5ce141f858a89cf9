/*
 * Fills the explorer's items with the storage roots from StorageUtil, keeping only paths that
 * exist and report total space above zero. Labels are numbered from 1 over kept volumes only, so
 * skipped paths leave no gaps.
 */
package com.elvator.common;

import com.elvator.storage.StorageUtil;

import java.io.File;

class StorageListLoader implements ActionCallback {
    final FileExplorer explorer;

    StorageListLoader(FileExplorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onAction() {
        this.explorer.items.clear();
        int number = 1;
        for (String dir : StorageUtil.getStoragePaths(this.explorer, false)) {
            File file = new File(dir);
            if (file.exists() && file.getTotalSpace() > 0) {
                this.explorer.items.add(new FileEntry(file, "存储卡" + number++));
            }
        }
    }
}
