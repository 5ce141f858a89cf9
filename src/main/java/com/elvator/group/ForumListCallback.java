/*
 * Callback passed to ForumApi.loadCategories by IndexMenu: once the categories arrive, it pushes
 * the forum main page with them and reports an EnterForum event.
 */
package com.elvator.group;

import com.elvator.forum.CategoryListener;
import com.elvator.forum.ForumMainMenu;
import com.elvator.social.SocialManager;

import java.util.List;

/**
 * 论坛板块Callback
 *
 */
class ForumListCallback implements CategoryListener {
	final IndexMenu indexMenu;

	ForumListCallback(IndexMenu indexMenu) {
		this.indexMenu = indexMenu;
	}

	@Override
	public void onCategoriesLoaded(List categories) {
		indexMenu.activity.pushPage(new ForumMainMenu(indexMenu.activity, categories));
		SocialManager.reportEvent(indexMenu.activity, "EnterForum");
	}
}
