/*
 * Receives the category list, already stripped of hidden entries, from CategoryLoadTask.
 */
package com.elvator.forum;

import java.util.List;

public interface CategoryListener {
	void onCategoriesLoaded(List categories);
}
