/*
 * Switches a TopicMenu to the floor picked in the reader by replacing its topic and refreshing the
 * menu.
 */
package com.elvator.forum;

import com.elvator.forum.bean.Topic;

class TopicSelectHandler implements TopicSelectListener {
    final TopicMenu menu;

    TopicSelectHandler(TopicMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onTopicSelected(Topic topic) {
        menu.topic = topic;
        menu.refresh();
    }
}
