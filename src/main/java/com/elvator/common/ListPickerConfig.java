package com.elvator.common;

import android.widget.AdapterView;

public class ListPickerConfig {

	public String title;
	String subtitle;
	int[] values;
	AdapterView.OnItemClickListener itemClickListener;
	ActionCallback leftListener;
	ActionCallback rightListener;
	int selectedPosition;
	int selectedTop;
	
	int[] savedValues;
	/**
	 * The item callback the page was opened with, given to its items again when it is returned to.
	 */
	SettingItemListener callback;

	public ListPickerConfig(int[] values, AdapterView.OnItemClickListener listener, ActionCallback leftListener, ActionCallback rightListener) {
		this.values = values;
		this.itemClickListener = listener;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
		selectedPosition = -1;
		selectedTop = -1;
	}
	
	public void setTitleAndSubtitle(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}
	
}
