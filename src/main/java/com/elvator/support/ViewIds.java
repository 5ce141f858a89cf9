package com.elvator.support;

import com.elvator.group.R;

/**
 * View ids of the dialog layouts. The dialogs' one TextSwitcher is titleSwitcher, textSwitcher and
 * R.id.title alike, because only GestureDialog gives it a factory before TopicReader sets its text;
 * hoverView and touchArea are one view as well.
 */
public final class ViewIds {
	public static final int titleSwitcher = R.id.title;
	public static final int textSwitcher = R.id.title;
	public static final int hoverView = R.id.touch_area;
	public static final int touchArea = R.id.touch_area;
	public static final int leftButton = R.id.left_button;
	public static final int rightButton = R.id.right_button;
	public static final int editText = R.id.edit_text;
	public static final int deleteButton = R.id.delete_button;
	public static final int confirmButton = R.id.confirm_button;
	public static final int gestureView = R.id.gesture_view;
}
