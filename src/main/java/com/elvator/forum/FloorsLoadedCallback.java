/*
 * Adds a batch of newly loaded floors to a TopicThreadMenu, optionally jumps to a requested floor,
 * and then speaks the selected item.
 */
package com.elvator.forum;

import com.elvator.forum.bean.Topic;

import java.util.List;

class FloorsLoadedCallback implements TopicListListener {

    final TopicThreadMenu owner;
    /**
     * True when the load came from a floor jump, false for a plain load-more.
     */
    final boolean jump;
    final int targetFloor;

    FloorsLoadedCallback(final TopicThreadMenu owner, final boolean jump, final int targetFloor) {
        this.owner = owner;
        this.jump = jump;
        this.targetFloor = targetFloor;
    }

    @Override
    public void onTopicsLoaded(final List topics) {
        for (Topic topic : (List<Topic>)topics) {
            topic.setInThread(true);
            final int size = this.owner.getItems().size();
            // Each topic goes just before the last item, which keeps the load-more entry at the
            // end and the floors in load order.
            this.owner.getItems().add(size - 1, topic);
            this.owner.topics.add(topic);
        }
        // floors grows by the batch size. If 20 were loaded and 6 arrive, it becomes 26.
        this.owner.floors += topics.size();
        this.owner.notifyDataChanged();
        if (this.jump) {
            if (this.targetFloor > this.owner.floors) {
                // When fewer floors came back than requested, the last loaded floor is selected
                // instead of the target.
                this.owner.activity.getListView().selectPositionIfIdle(this.owner.replyOffset + this.owner.floors);
            }
            else {
                this.owner.activity.getListView().selectPositionIfIdle(this.owner.replyOffset + this.targetFloor);
            }
        }
        // Speaking happens after every load, with or without a jump.
        this.owner.activity.getListView().speakSelected();
    }
}
