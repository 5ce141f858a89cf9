/*
 * First step of moving a topic. The reply's section list must parse non-empty. Then sections whose
 * cid is 1 are dropped, the user is prompted aloud, and a SectionListPage opens with
 * MoveTargetPicker to receive the chosen target.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.common.SpeakManager;
import com.elvator.forum.bean.ForumSection;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.Iterator;
import java.util.List;

class MoveSectionTask extends DefaultRequestHandler {
	final TopicMenu owner;

	MoveSectionTask(TopicMenu owner) {
		this.owner = owner;
	}

	List sections;

	@Override
	public boolean validateBody(String body) {
		boolean valid;
		if (!AppUtil.isEmpty(body)) {
			DebugLog.debug(body);
			this.sections = JSON.parseArray(body, ForumSection.class);
			valid = !AppUtil.isEmpty(this.sections);
		} else {
			valid = false;
		}

		return valid;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		// Removal goes through the iterator because removing through the list during iteration
		// would throw ConcurrentModificationException. For example, cids 1, 2, 1, 3 leave two
		// sections.
		Iterator iterator = this.sections.iterator();

		while (iterator.hasNext()) {
			if (((ForumSection) iterator.next()).getCid() == 1) {
				iterator.remove();
			}
		}

		SpeakManager.getInstance().speak("请选择要移动到的板块");
		this.owner.activity.pushPage(new SectionListPage(this.owner.activity, this.sections, new MoveTargetPicker(this)));
		return true;
	}
}
