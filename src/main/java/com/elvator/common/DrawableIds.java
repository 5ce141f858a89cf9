package com.elvator.common;

import com.elvator.group.R;

/**
 * Colours of the lists (style 1 default, style 2 alt). The list background goes by two names,
 * list_bg_* and list_background_*, and list_bg is the default row background: one colour each.
 */
public final class DrawableIds {
	public static final int list_bg_default = R.color.list_bg_default;
	public static final int list_bg_alt = R.color.list_bg_alt;
	public static final int list_background_default = R.color.list_bg_default;
	public static final int list_background_alt = R.color.list_bg_alt;
	public static final int list_bg = R.color.list_bg_default;
	public static final int list_divider_default = R.color.list_divider_default;
	public static final int list_divider_alt = R.color.list_divider_alt;
	public static final int list_title = R.color.list_title;
	public static final int list_title_alt = R.color.list_title_alt;
	public static final int list_description = R.color.list_description;
	public static final int list_description_alt = R.color.list_description_alt;
	public static final int itemBackground = R.color.itemBackground;
	public static final int focusedItemBackground = R.color.focusedItemBackground;
	public static final int selectedItemDefault = R.color.selectedItemDefault;
	public static final int selectedItemAlt = R.color.selectedItemAlt;
}
