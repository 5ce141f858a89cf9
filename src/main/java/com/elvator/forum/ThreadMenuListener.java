/*
 * Maps the items of the thread page's swipe menu to actions on the owner: reply, floor jump,
 * follow toggle and return to the first floor.
 */
package com.elvator.forum;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemSelectListener;

class ThreadMenuListener implements ItemSelectListener
{
    final TopicThreadMenu owner;
    
    ThreadMenuListener(final TopicThreadMenu owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemSelected(final CallbackListItem callbackListItem) {
        // These indexes are those set in onActivated, which differ from the page's own SettingItem
        // indexes.
        if (callbackListItem.index == 1) {
            this.owner.inputReply();
        }
        else if (callbackListItem.index == 2) {
            this.owner.inputFloorJump();
        }
        else if (callbackListItem.index == 4) {
            // Position 1 + replyOffset is floor 1, the thread's opening post.
            this.owner.activity.getListView().selectPositionIfIdle(1 + this.owner.replyOffset);
        }
        else if (callbackListItem.index == 3) {
            this.owner.toggleFollow();
        }
    }
}
