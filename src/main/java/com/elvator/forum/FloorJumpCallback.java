/*
 * Parses a floor number typed by the user, then either loads more floors up to it or selects it
 * directly when already loaded.
 */
package com.elvator.forum;

import com.elvator.support.AppUtil;
import com.elvator.support.dialog.TextCallback;

class FloorJumpCallback implements TextCallback
{
    final TopicThreadMenu owner;

    FloorJumpCallback(final TopicThreadMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onTextEntered(final String s) {
        try {
            final int floor = Integer.parseInt(s);
            if (this.owner.floors < floor) {
                // Loads from the current count through the target. For example, with 20 floors
                // loaded and input 25, this asks for 6 floors starting at 20 and jumps to 25.
                this.owner.loadFloors(this.owner.floors, 1 + floor - this.owner.floors, floor, true);
            }
            else {
                // Floor n sits at list position replyOffset + n; with replyOffset 2, floor 5 is
                // position 7.
                this.owner.activity.getListView().selectPositionIfIdle(floor + this.owner.replyOffset);
            }
        }
        catch (NumberFormatException ex) {
            // Empty or non-numeric input, or a value beyond int range, lands here.
            AppUtil.showToast(this.owner.activity, "您的输入有误,请输入正确的楼层");
        }
    }
}
