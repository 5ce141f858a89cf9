/*
 * Holds a forum category's fields as a titled list item whose text is its title, with value
 * equality over all five fields.
 */
package com.elvator.forum.bean;

import com.elvator.support.ui.TitledListItem;

public class ForumCategory extends TitledListItem {
	private int id;
	private String title;
	private int zorder;
	private boolean article;
	private boolean hidden;

	/**
	 * Two categories are equal only when their class, article, hidden, id, title and zorder all
	 * match; two null titles count as equal.
	 */
	@Override
	public boolean equals(Object other) {
		boolean result;
		if (this == other) {
			result = true;
		} else if (other == null) {
			result = false;
		} else if (this.getClass() != other.getClass()) {
			result = false;
		} else {
			ForumCategory category = (ForumCategory) other;
			if (this.article != category.article) {
				result = false;
			} else if (this.hidden != category.hidden) {
				result = false;
			} else if (this.id != category.id) {
				result = false;
			} else {
				if (this.title == null) {
					if (category.title != null) {
						return false;
					}
				} else if (!this.title.equals(category.title)) {
					return false;
				}
				result = this.zorder == category.zorder;
			}
		}

		return result;
	}

	public int getId() {
		return this.id;
	}

	@Override
	protected String getItem() {
		return this.title;
	}

	public String getTitle() {
		return this.title;
	}

	public int getZorder() {
		return this.zorder;
	}

	@Override
	public int hashCode() {
		// The hash covers the same fields as equals, so equal categories hash alike. Booleans map
		// to 1231 or 1237 as Boolean.hashCode does, and a null title contributes 0.
		int hash = 31 + (this.article ? 1231 : 1237);
		hash = hash * 31 + (this.hidden ? 1231 : 1237);
		hash = hash * 31 + this.id;
		hash *= 31;
		hash += this.title == null ? 0 : this.title.hashCode();
		return hash * 31 + this.zorder;
	}

	public boolean isArticle() {
		return this.article;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	public void setArticle(boolean article) {
		this.article = article;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setZorder(int zorder) {
		this.zorder = zorder;
	}
}
