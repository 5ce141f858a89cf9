package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

/**
 * Handler for code 23. It schedules clearing the highlight rather than clearing it at once.
 */
class ScrollToTopHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    ScrollToTopHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        this.gestureDefiner.listView.clearHighlightLater();
    }
}
