/*
 * Handles a double tap on the common list by highlighting and clicking the current row, at most
 * once a second; the time of the last accepted action lives in the gesture definer's
 * lastActionTime, not in this handler.
 */
package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class DoubleTapHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    DoubleTapHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // A tap 400 ms after the last accepted one is dropped; one 1200 ms after passes and
        // restarts the window.
        if (Math.abs(System.currentTimeMillis() - this.gestureDefiner.lastActionTime) > 1000L) {
            this.gestureDefiner.lastActionTime = System.currentTimeMillis();
            this.gestureDefiner.listView.highlightAndClick();
        }
    }
}
