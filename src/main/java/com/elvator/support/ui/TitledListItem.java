/*
 * A list row whose spoken text is titlePrefix plus title, a comma, descriptionPrefix and the
 * description. When AppUtil.ttsLabelEnabled is false, bracket tags made of one letter and digits
 * are stripped from both title and description.
 */
package com.elvator.support.ui;

import com.elvator.common.ListItem;
import com.elvator.support.AppUtil;

public abstract class TitledListItem extends ListItem{

	/**
	 * 标题上播报的信息的前缀,默认为空字符串.
	 */
	protected String titlePrefix = "";
	/**
	 * 描述上播报的信息的前缀,默认为空字符串.
	 */
	protected String descriptionPrefix = "";
	
	public String getDescriptionPrefix() {
		return descriptionPrefix;
	}
	
	public String getDescriptionTTS() {
		// Starts with a comma. When AppUtil.ttsLabelEnabled is false, tags like "[a12]" are removed, so
		// "[a12]text" becomes "text".
		return (getDescription() != null ? (AppUtil.ttsLabelEnabled ? ("," + this.getDescription()) : ("," + this.getDescription().replaceAll("\\[[a-zA-Z][0-9]{1,}\\]", ""))) : "");
	}
	
	protected String getItemTTS() {
		return AppUtil.ttsLabelEnabled ? getItem() : getItem().replaceAll("\\[[a-zA-Z][0-9]{1,}\\]", "");
	}
	
	@Override
	protected String getSpeakString() {
		// getDescriptionTTS adds its own comma, so title "A", description "B" and empty prefixes
		// give "A,,B"; a null description gives "A,".
		return titlePrefix + getItemTTS() + "," + descriptionPrefix + getDescriptionTTS();
	}

	public String getTitlePrefix() {
		return titlePrefix;
	}

	public void setDescriptionPrefix(String descriptionPrefix) {
		this.descriptionPrefix = descriptionPrefix;
	}

	public void setTitlePrefix(String titlePrefix) {
		this.titlePrefix = titlePrefix;
	}

}
