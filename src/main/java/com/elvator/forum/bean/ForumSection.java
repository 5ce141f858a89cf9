/*
 * Holds a forum section as a titled list item whose text is its title. TopicListMenu reads id to
 * load topics, count to derive the page count and cid to decide whether posting is offered.
 */
package com.elvator.forum.bean;

import com.elvator.support.ui.TitledListItem;

public class ForumSection extends TitledListItem {
	private int cid;
	/**
	 * Topic total; TopicListMenu divides it by 20, rounding up, to get its page count.
	 */
	private int count;
	private int id;
	private String lastTitle;
	private int pid;
	private String title;
	private int zorder;

	public int getCid() {
		return this.cid;
	}

	public int getCount() {
		return this.count;
	}

	public int getId() {
		return this.id;
	}

	@Override
	protected String getItem() {
		return this.title;
	}

	public String getLastTitle() {
		return this.lastTitle;
	}

	public int getPid() {
		return this.pid;
	}

	public String getTitle() {
		return this.title;
	}

	public int getZorder() {
		return this.zorder;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastTitle(String lastTitle) {
		this.lastTitle = lastTitle;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setZorder(int zorder) {
		this.zorder = zorder;
	}
}
