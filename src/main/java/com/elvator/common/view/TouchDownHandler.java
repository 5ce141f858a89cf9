package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class TouchDownHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    TouchDownHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // The time is stamped first, which starts the 300 ms window in which single tap
        // ignores updates.
        this.gestureDefiner.lastTouchTime = System.currentTimeMillis();
        // force is false, so touching the item that is already selected does not reselect it.
        this.gestureDefiner.selectItemAtY(motionEvent.getRawY(), false);
    }
}
