package com.elvator.social.bean;

import com.alibaba.fastjson.JSONArray;

/**
 * A paged query reply, {"content":[...]}: the callers parse the content into their own beans.
 */
public class QueryBean {
	private JSONArray content;

	public JSONArray getContent() {
		return content;
	}

	public void setContent(JSONArray content) {
		this.content = content;
	}
}
