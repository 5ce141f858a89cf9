/*
 * Saves the entered reply text on the owning page, sends it, and refreshes the list. The saved
 * text pre-fills the next reply dialog until a successful reply clears it.
 */
package com.elvator.forum;

import com.elvator.support.dialog.TextCallback;

class ReplyInputCallback implements TextCallback {

    final TopicThreadMenu owner;

    ReplyInputCallback(final TopicThreadMenu topicThreadMenu) {
        this.owner = topicThreadMenu;
    }

    @Override
    public void onTextEntered(final String s) {
        this.owner.replyContent = s;
        this.owner.sendReply(this.owner.replyContent);
        this.owner.notifyDataChanged();
    }
}
