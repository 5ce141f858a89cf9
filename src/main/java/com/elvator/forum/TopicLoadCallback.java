/*
 * Once a topic's thread loads, pushes a TopicThreadMenu built from the topic and the loaded floors
 * onto the owning page's activity.
 */
package com.elvator.forum;

import com.elvator.forum.bean.Topic;

import java.util.List;

class TopicLoadCallback implements TopicListListener {

    final PostListPage owner;
    final Topic topic;

    TopicLoadCallback(final PostListPage owner, final Topic topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onTopicsLoaded(final List topics) {
        this.owner.activity.pushPage(new TopicThreadMenu(this.owner.activity, topic, topics));
    }
}
