package com.elvator.common;

import com.elvator.group.R;

/**
 * Layouts of the guide and the value selector.
 */
public final class LayoutRes {
	public static final int commonGuide = R.layout.common_guide;
	public static final int selector_widget = R.layout.selector_widget;
}
