/*
 * Handles the category reply in two steps that share the caller's list. validateBody parses the
 * body into ForumCategory objects and appends only the visible ones to that list.
 * shouldSuppressSuccessToast then passes the list to the listener, or speaks a notice if nothing
 * was added. validateBody must therefore run first.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.ForumCategory;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.Iterator;
import java.util.List;

final class CategoryLoadTask extends DefaultRequestHandler {
	final List categories;
	final CategoryListener listener;

	CategoryLoadTask(List categories, CategoryListener listener) {
		this.categories = categories;
		this.listener = listener;
	}

	@Override
	public boolean validateBody(String body) {
		boolean valid = false;
		if (!AppUtil.isEmpty(body)) {
			List parsed = JSON.parseArray(body,
					ForumCategory.class);
			// Any non-empty parse counts as valid, even when every entry is hidden. For example,
			// three categories that are all hidden return true but leave the list empty, so the
			// notice path runs later.
			if (!AppUtil.isEmpty(parsed)) {
				Iterator iterator = parsed.iterator();

				while (iterator.hasNext()) {
					ForumCategory category = (ForumCategory) iterator.next();
					if (!category.isHidden()) {
						this.categories.add(category);
					}
				}

				valid = true;
			}
		}

		return valid;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		if (!AppUtil.isEmpty(this.categories)) {
			this.listener.onCategoriesLoaded(this.categories);
		} else {
			AppUtil.speakIfEnabled("获取板块失败,论坛维护中或请检查网络");
		}

		return true;
	}
}
