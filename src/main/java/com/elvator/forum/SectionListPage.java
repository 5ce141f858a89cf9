/*
 * Lists forum sections. Tapping one loads its first 20 topics, and SectionLoadCallback then either
 * returns the section to the optional listener or opens a TopicListMenu for it.
 */
package com.elvator.forum;

import com.elvator.common.ListItem;
import com.elvator.forum.bean.ForumSection;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.util.List;

public class SectionListPage extends ListPage {
	private final List sections;
	/**
	 * May be null; when set, the page works as a section picker instead of opening the section.
	 */
	final ValueAcceptor listener;

	public SectionListPage(CommonListActivity activity, List sections, ValueAcceptor listener) {
		super(activity);
		this.sections = sections;
		this.listener = listener;
	}

	@Override
	public void onOtherItemClick(ListItem item) {
		if (item instanceof ForumSection) {
			ForumSection section = (ForumSection) item;
			ForumApi.loadTopicRange(this.activity, section.getId(), 0, 20, new SectionLoadCallback(this, section));
		}
	}

	@Override
	public void loadItems(List items) {
		items.addAll(this.sections);
	}

	@Override
	public String getTitle() {
		return "论坛板块界面,请选择一个板块进入";
	}
}
