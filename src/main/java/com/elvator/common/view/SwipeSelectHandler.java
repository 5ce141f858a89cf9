/*
 * Handles code 25, a swipe across the list: over the selected item it announces the item,
 * elsewhere it moves the selection to the item under the finger.
 */
package com.elvator.common.view;

import android.view.MotionEvent;

import com.elvator.common.CallHelper;
import com.elvator.common.CommonUtil;
import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class SwipeSelectHandler implements StrokeListener {

    final CommonListGestureDefiner gestureDefiner;

    SwipeSelectHandler(final CommonListGestureDefiner gestureDefiner) {
        this.gestureDefiner = gestureDefiner;
    }

    @Override
    public void onStrokeUpdate(final MotionEvent motionEvent, final ClickInfo clickInfo) {
        // canTrigger makes the announcement happen once per arrival: it is cleared below and by
        // selectItemAtY on a new selection, and set again only by code 27 or a touch outside every
        // item.
        if (this.gestureDefiner.isTouchOnSelected(motionEvent.getRawY()) && this.gestureDefiner.canTrigger) {
            CallHelper.notifyTouch(this.gestureDefiner.listView.getContext());
            CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
            this.gestureDefiner.listView.speakSelected();
            // Without this reset, every further update over the same item would repeat the sound
            // and speech.
            this.gestureDefiner.canTrigger = false;
        } else {
            // Passing false means an update over the already selected item does not reselect it.
            this.gestureDefiner.selectItemAtY(motionEvent.getRawY(), false);
        }
    }
}
