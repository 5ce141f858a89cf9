package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

/**
 * A head-count range of the server options ("numbers"), listed by its name.
 */
public class RecruitNumber extends TitledListItem {
	private int id;
	private String name;

	public RecruitNumber() {}

	public RecruitNumber(int id, String name) {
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
