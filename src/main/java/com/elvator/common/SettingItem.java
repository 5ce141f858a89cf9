/*
 * A settings list entry whose title is the item text and whose value is the description; its
 * speech comes from speakProvider when set, else is built from title and value.
 */
package com.elvator.common;

public class SettingItem extends ListItem {

	public int index;
	public String title;
	public boolean selected = false;
	
	public String value = "";
	
	public SpeakTextProvider speakProvider = null;
	public SettingItemListener listener = null;

	public SettingItem(){
		super();
		actionDirectly = false;
	}
	
	public SettingItem(int index, String title){
		this();
		this.index = index;
		this.title = title;
	}
	
	public SettingItem(int index, String title, String value){
		this();
		this.index = index;
		this.title = title;
		this.value = value;
	}
	
	@Override
	protected String getDescription() {
		return value;
	}

	@Override
	protected String getItem() {
		return title;
	}

	@Override
	protected String getSpeakString() {
		// E.g. title 音量 with value 5 speaks "[n0]音量,当前设置[n2]5", while an empty value speaks only
		// "[n0]音量".
		return speakProvider != null ? speakProvider.getSpeakText() : ("".equals(value) ? ("[n0]" + title) : ("[n0]" + title + ",当前设置[n2]" + value));
	}

}
