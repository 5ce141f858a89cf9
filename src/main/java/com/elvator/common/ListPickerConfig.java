package com.elvator.common;

import android.widget.AdapterView;

public class ListPickerConfig {

	public String title;
	String subtitle;
	int[] values;
	AdapterView.OnItemClickListener itemClickListener;
	ActionCallback openCallback;
	ActionCallback returnCallback;
	int selectedPosition;
	int selectedTop;
	
	int[] savedValues;
	/**
	 * The item callback the page was opened with, given to its items again when it is returned to.
	 */
	SettingItemListener callback;

	public ListPickerConfig(int[] values, AdapterView.OnItemClickListener listener, ActionCallback openCallback, ActionCallback returnCallback) {
		this.values = values;
		this.itemClickListener = listener;
		this.openCallback = openCallback;
		this.returnCallback = returnCallback;
		selectedPosition = -1;
		selectedTop = -1;
	}
	
	public void setTitleAndSubtitle(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}
	
}
