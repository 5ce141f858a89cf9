package com.elvator.social.bean;

import com.elvator.support.text.FormatUtils;
import com.elvator.support.ui.TitledListItem;

/**
 * An image of the media store offered as a business licence photo: listed by its file name, with
 * its size as the description.
 */
public class Photo extends TitledListItem {
	private String title;
	private String path;
	private long size;
	private long lastModifiedTime;

	public Photo() {}

	@Override
	protected String getDescription() {
		return FormatUtils.formatFileSize(size);
	}

	@Override
	protected String getItem() {
		return title;
	}

	public String getPath() {
		return path;
	}

	public void setLastModifiedTime(long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
