/*
 * Parses a section-list reply into ForumSection objects. Any parsed list validates, even an empty
 * one. Only a non-empty list reaches the listener; otherwise a failure notice is spoken.
 * validateBody must run first because shouldSuppressSuccessToast reads the sections it stored.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.ForumSection;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class SectionLoadTask extends DefaultRequestHandler {
	final SectionListener listener;

	SectionLoadTask(SectionListener listener) {
		this.listener = listener;
	}

	List sections;

	@Override
	public boolean validateBody(String body) {
		boolean valid = false;
		if (!AppUtil.isEmpty(body)) {
			this.sections = JSON.parseArray(body, ForumSection.class);
			valid = this.sections != null;
		}

		return valid;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		if (!AppUtil.isEmpty(this.sections)) {
			this.listener.onSectionsLoaded(this.sections);
		} else {
			AppUtil.speakIfEnabled("获取讨论区失败,论坛维护中或请检查网络");
		}

		return true;
	}
}
