/*
 * Handles the stroke registered under code -11 by selecting the list position that the ClickInfo
 * carries.
 */
package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class ItemClickHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    ItemClickHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // This selects at once, through selectPosition rather than the IfIdle variants other
        // handlers call.
        this.gestureDefiner.listView.selectPosition(clickInfo.getPosition());
    }
}
