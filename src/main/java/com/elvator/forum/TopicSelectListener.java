/*
 * Callback through which TopicReader reports the floor the user confirms.
 */
package com.elvator.forum;

import com.elvator.forum.bean.Topic;

public interface TopicSelectListener {
    void onTopicSelected(Topic topic);
}
