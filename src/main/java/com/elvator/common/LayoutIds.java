package com.elvator.common;

import com.elvator.group.R;

/**
 * Layouts of the common list, dialog and reader activities and of the list rows.
 */
public final class LayoutIds {
	public static final int list = R.layout.list;
	public static final int dialog = R.layout.dialog;
	public static final int content_detail = R.layout.content_detail;
	public static final int option_list = R.layout.option_list;
	public static final int list_item_title = R.layout.list_item_title;
	public static final int list_item_icon = R.layout.list_item_icon;
	public static final int list_item_description = R.layout.list_item_description;
	public static final int list_item_icon_description = R.layout.list_item_icon_description;
}
