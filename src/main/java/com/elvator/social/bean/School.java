package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

/**
 * A school of the site/getSchoolList reply, listed by its name.
 */
public class School extends TitledListItem {
	private int id;
	private String name;

	public School() {}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	protected String getItem() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
