package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

/**
 * A salary range of the server options ("salaries"), listed by its name.
 */
public class Salary extends TitledListItem {
	private int id;
	private String name;

	public Salary() {}

	public Salary(int id, String name) {
		this.id = id;
		this.name = name;
	}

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
