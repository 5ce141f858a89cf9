/*
 * Receives topic lists from the forum load tasks, which pass only non-empty lists.
 */
package com.elvator.forum;

import java.util.List;

public interface TopicListListener {
	void onTopicsLoaded(List topics);
}
