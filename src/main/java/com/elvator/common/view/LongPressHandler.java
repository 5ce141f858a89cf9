package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

/**
 * Handler for code 23, a long press. It clears the highlight, then fires the list's long click.
 */
class LongPressHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    LongPressHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        this.gestureDefiner.listView.clearAndLongClick();
    }
}
