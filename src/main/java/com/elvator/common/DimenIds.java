package com.elvator.common;

import com.elvator.group.R;

/**
 * Sizes of list rows and the double-tap distance of the gesture detector.
 */
public final class DimenIds {
	public static final int minDistance = R.dimen.minDistance;
	public static final int title_text_size = R.dimen.title_text_size;
	public static final int description_text_size = R.dimen.description_text_size;
	public static final int icon_size = R.dimen.icon_size;
	public static final int item_height = R.dimen.item_height;
}
