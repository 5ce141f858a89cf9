/*
 * Handles the stroke registered under code 2 by moving the list's selection to the next item.
 */
package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class NextItemHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    NextItemHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // The IfIdle variant is used, so whether the move happens is decided by the list's own
        // state.
        this.gestureDefiner.listView.moveNextIfIdle();
    }
}
