/*
 * Decides which entries the explorer lists. Hidden entries and LOST.DIR are dropped, and every
 * other directory is kept for browsing. Files pass only if they fit the explorer's invokeType: 1
 * audio, 2 text, 3 the explorer's own suffix, 4 VCF. Any other type shows directories only.
 */
package com.elvator.common;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

class FileExplorerFilter implements FilenameFilter {
    final FileExplorer explorer;

    FileExplorerFilter(FileExplorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public boolean accept(File file, String filename) {
        File f = new File(file, filename);
        if (f.isHidden() || "LOST.DIR".equals(filename)) {
            return false;
        }
        if (f.isDirectory()) {
            return true;
        }
        switch (this.explorer.invokeType) {
            case 1:
                return FileEntry.isAudioFile(filename);
            case 2:
                return FileEntry.isTextFile(filename);
            case 3:
                // The suffix is compared against the lowercased name, so it matches only if it is
                // itself lowercase.
                return filename.toLowerCase(Locale.ENGLISH).endsWith(this.explorer.suffix);
            case 4:
                return FileEntry.isVcfFile(filename);
            default:
                return false;
        }
    }
}
