/*
 * Resource-id constants for list-row and file-entry icons, each taken directly from an R.drawable
 * entry.
 */
package com.elvator.common;

import com.elvator.group.R;

/**
 * Icons of list rows and file entries.
 */
public final class IconIds {
	public static final int icon_default = R.drawable.icon_default;
	public static final int icon_multi_selected = R.drawable.icon_multi_selected;
	public static final int folderIcon = R.drawable.folder;
	public static final int textIcon = R.drawable.text;
	public static final int audioIcon = R.drawable.audio;
}
