/*
 * View-id constants, each copied from the app's R.id. The common list, dialog, option-list, reader
 * and selector layouts look up their widgets by these ids, so a renamed layout id must be changed
 * here too.
 */
package com.elvator.common;

import com.elvator.group.R;

/**
 * View ids of the common activities' layouts.
 */
public final class IdRes {
	public static final int list_view = R.id.list_view;
	public static final int dialog_view = R.id.dialog_view;
	public static final int dialog_text = R.id.dialog_text;
	public static final int option_list_view = R.id.option_list_view;
	public static final int content_layout = R.id.content_layout;
	public static final int content_text = R.id.content_text;
	public static final int selector_body = R.id.selector_body;
	public static final int value_text = R.id.value_text;
	public static final int appName = R.id.appName;
	public static final int appVersion = R.id.appVersion;
	public static final int activityName = R.id.activityName;
}
