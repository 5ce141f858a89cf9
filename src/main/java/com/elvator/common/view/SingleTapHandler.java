package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class SingleTapHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    SingleTapHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // Updates within 300 ms of the last touch-down or two-finger scroll are dropped.
        if (Math.abs(System.currentTimeMillis() - this.gestureDefiner.lastTouchTime) >= 300L) {
            if (this.gestureDefiner.isTouchOnSelected(motionEvent.getRawY())) {
                // Uses the same one-per-second throttle as DoubleTapHandler. Because
                // lastActionTime is shared, either handler can hold back the other.
                if (Math.abs(System.currentTimeMillis() - this.gestureDefiner.lastActionTime) > 1000L) {
                    this.gestureDefiner.lastActionTime = System.currentTimeMillis();
                    this.gestureDefiner.listView.highlightAndClick();
                }
            } else {
                this.gestureDefiner.selectItemAtY(motionEvent.getRawY(), false);
            }
        }
    }
}
