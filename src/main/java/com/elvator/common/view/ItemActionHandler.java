/*
 * Handles the stroke registered under code -10 by selecting the list position that the ClickInfo
 * carries.
 */
package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class ItemActionHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    ItemActionHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // This selects at once, through selectPosition rather than the IfIdle variants other
        // handlers call.
        this.gestureDefiner.listView.selectPosition(clickInfo.getPosition());
    }
}
