package com.elvator.forum;

import java.util.List;

/**
 * CategoryLoadTask calls this only with a non-empty list of visible categories.
 */
public abstract interface CategoryListener {
	public abstract void onCategoriesLoaded(List categories);
}
