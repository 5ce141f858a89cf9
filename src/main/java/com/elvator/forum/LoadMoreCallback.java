/*
 * Appends a page of floors fetched by TopicReader.loadMore and marks each one as in-thread. It
 * then resyncs the reader's count and flings down again so reading moves onto the first new floor.
 */
package com.elvator.forum;

import com.elvator.forum.bean.Topic;

import java.util.List;

class LoadMoreCallback implements TopicListListener {
    final TopicReader reader;

    LoadMoreCallback(TopicReader reader) {
        this.reader = reader;
    }

    @Override
    public void onTopicsLoaded(List topics) {
        for (Topic topic : (List<Topic>) topics) {
            topic.setInThread(true);
            reader.topics.add(topic);
        }
        reader.count = reader.topics.size();
        // If the page came back empty, count is unchanged, so onFlingDown hits the end again.
        // loadMore then returns early because requestedIndex already equals index + 1.
        reader.onFlingDown();
    }
}
