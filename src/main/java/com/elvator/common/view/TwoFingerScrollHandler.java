package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class TwoFingerScrollHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    TwoFingerScrollHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // Recording the touch time here makes single tap skip its updates for the next 300
        // ms.
        this.gestureDefiner.lastTouchTime = System.currentTimeMillis();
        // The vertical move is cast to int and scrolls the list by that amount.
        this.gestureDefiner.listView.scrollByAmount((int) clickInfo.getDeltaY());
    }
}
