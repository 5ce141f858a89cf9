package com.baidu.push;

import android.net.Uri;

import com.elvator.common.ListItem;

/**
 * One stored push message, as a list row: the content is the title, the tag its description.
 * Rows come from the app's PushMessageProvider, whose push table has these columns.
 */
public class PushMessage extends ListItem {
	public static final Uri CONTENT_URI = Uri.parse("content://com.elvator.push.provider/content");

	private final String tag;
	private final String content;
	private final int type;
	private final int targetId;

	/**
	 * id is the row's own id; the pages pass 0 and never read it.
	 */
	public PushMessage(String tag, String content, int id, int type, int targetId) {
		this.tag = tag;
		this.content = content;
		this.type = type;
		this.targetId = targetId;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public int getTargetId() {
		return targetId;
	}

	@Override
	protected String getItem() {
		return content;
	}

	@Override
	protected String getDescription() {
		return tag;
	}

	@Override
	protected String getSpeakString() {
		return content + "," + tag;
	}
}
