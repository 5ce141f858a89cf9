package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class TimedSelectHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    TimedSelectHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // Recording the touch time here makes slide navigation skip its updates for the next 300
        // ms.
        this.gestureDefiner.lastTouchTime = System.currentTimeMillis();
        // The ClickInfo code is cast to int and sent to the list as a key.
        this.gestureDefiner.listView.dispatchKey((int) clickInfo.getCode());
    }
}
