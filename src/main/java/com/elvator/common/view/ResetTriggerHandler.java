/*
 * Handles code 27 by setting canTrigger back to true, so the next swipe over the selected item can
 * speak it again.
 */
package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class ResetTriggerHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    ResetTriggerHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        this.gestureDefiner.canTrigger = true;
    }
}
