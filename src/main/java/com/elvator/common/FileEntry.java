/*
 * Represents one list row for a File, or for a storage root shown under a label. The row text
 * comes from the label when one is set, otherwise from the file name. The description and icon
 * depend on whether the entry is a directory and on its extension. The static extension checks are
 * also used by FileExplorerFilter to decide which files are listed at all.
 */
package com.elvator.common;

import java.io.File;
import java.util.Locale;

class FileEntry extends ListItem {
    File file;
    String label = null;

    public FileEntry(File f) {
        this.file = f;
        this.label = null;
    }

    public FileEntry(File f, String label) {
        this.file = f;
        this.label = label;
    }

    public static boolean isAudioFile(String filename) {
        // Lowercasing with Locale.ENGLISH keeps the match stable under any device locale, so
        // "SONG.MP3" matches ".mp3".
        String lower = filename.toLowerCase(Locale.ENGLISH);
        return lower.endsWith(".mp3") || lower.endsWith(".wav") || lower.endsWith(".m4a") || lower.endsWith(".3gp") || lower.endsWith(".amr");
    }

    public static boolean isTextFile(String filename) {
        String lower = filename.toLowerCase(Locale.ENGLISH);
        return lower.endsWith(".txt");
    }

    public static boolean isVcfFile(String filename) {
        return filename.toLowerCase(Locale.ENGLISH).endsWith(".vcf");
    }

    @Override
    protected String getDescription() {
        // A labelled directory, such as a storage root, describes itself by its absolute path; an
        // unlabelled one gets a generic directory word.
        if (this.file.isDirectory()) {
            if (this.label != null) {
                return this.file.getAbsolutePath();
            }
            return "目录";
        }
        String fileName = getItem();
        if (isAudioFile(fileName)) {
            return "音乐文件";
        }
        if (isTextFile(fileName)) {
            return "书目文件";
        }
        // Files that are neither audio nor text get a generic label plus the last-modified time
        // formatted by CallHelper.
        return "其它文件/" + CallHelper.formatTime(this.file.lastModified());
    }

    @Override
    protected int getIconResourceId() {
        if (this.file.isDirectory()) {
            return IconIds.folderIcon;
        }
        String fileName = getItem();
        if (isTextFile(fileName)) {
            return IconIds.textIcon;
        }
        if (isAudioFile(fileName)) {
            return IconIds.audioIcon;
        }
        // Files that are neither text nor audio return 0 instead of an icon id.
        return 0;
    }

    @Override
    protected String getItem() {
        return this.label != null ? this.label : this.file.getName();
    }

    @Override
    protected String getSpeakString() {
        StringBuilder sb = new StringBuilder();
        // A labelled directory speaks only its label, and an unlabelled one speaks the directory
        // word and its name. A file always speaks its real name and size, even when a label was
        // given.
        if (this.file.isDirectory()) {
            if (this.label != null) {
                sb.append(this.label);
            } else {
                sb.append("目录");
                sb.append(this.file.getName());
            }
        } else {
            sb.append(this.file.getName());
            sb.append(",大小");
            sb.append(CallHelper.formatSize(this.file.length()));
        }
        return sb.toString();
    }
}
