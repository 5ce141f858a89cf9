/*
 * A settings row that can carry an ItemCallback; ListPage.onItemClick calls that callback in place
 * of its generic click handling when it is non-null. The index-based and no-argument constructors
 * leave the callback null. The spoken text joins item and description with a comma, for example
 * "Volume,High".
 */
package com.elvator.support.ui;

import com.elvator.common.SettingItem;

public class CallbackListItem extends SettingItem {

	private final ItemCallback callback;
	
	public CallbackListItem()
	{
		this.callback = null;
	}
	
	public CallbackListItem(int index, String item) {
		super(index, item, "");
		this.callback = null;
	}

	public CallbackListItem(int index, String item, String value) {
		super(index, item, value);
		this.callback = null;
	}

	public CallbackListItem(String item, ItemCallback callback) {
		this(item, "", callback);
	}

	public CallbackListItem(String item, String description, ItemCallback callback) {
		super(0, item, description);
		this.callback = callback;
	}

	public ItemCallback getCallback() {
		return callback;
	}

	@Override
    protected String getSpeakString() {
    	// A null description speaks the item alone, with no trailing comma.
    	if(getDescription() == null) {
    		return getItem();
    	} else {
    		return getItem() + "," + getDescription();
    	}
    }
}
