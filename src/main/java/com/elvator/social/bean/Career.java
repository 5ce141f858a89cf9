package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

/**
 * A career (job kind) of the server options ("jobs"), listed by its name.
 */
public class Career extends TitledListItem {
	private int id;
	private String name;

	public Career() {}

	public Career(int id, String name) {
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
