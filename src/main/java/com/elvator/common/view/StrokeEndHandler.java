/*
 * Handles code 24, the end of a stroke, by asking the list to clear its highlight.
 */
package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class StrokeEndHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    StrokeEndHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // The IfIdle variant leaves the decision to the list's state, so a busy list may keep its
        // highlight.
        this.gestureDefiner.listView.clearHighlightIfIdle();
    }
}
