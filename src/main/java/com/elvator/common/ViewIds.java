package com.elvator.common;

import com.elvator.group.R;

/**
 * View ids of the list row layouts.
 */
public final class ViewIds {
	public static final int title = R.id.title;
	public static final int description = R.id.description;
	public static final int icon = R.id.icon;
}
