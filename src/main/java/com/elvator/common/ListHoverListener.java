/*
 * While touch exploration is on, hover events over the list are turned into synthetic touch events
 * and dispatched to the activity, so a screen-reader user's finger movement scrolls the list.
 */
package com.elvator.common;

import android.view.MotionEvent;
import android.view.View;

class ListHoverListener implements View.OnHoverListener {

    final ListTouchFormActivity activity;

    ListHoverListener(ListTouchFormActivity listTouchFormActivity) {
        this.activity = listTouchFormActivity;
    }

    @Override
    public boolean onHover(View view, MotionEvent motionEvent) {
        // Without touch exploration, the hover is reported as consumed and nothing is dispatched.
        boolean b = true;
        // 如果在进行读屏操作那么转为触摸事件进行滑动
        if (SpeakManager.getInstance().isTouchExplorationEnabled()) {
            MotionEvent convertEvent = MouseEventHelper.convertHoverToTouch(motionEvent);
            b = this.activity.dispatchTouchEvent(convertEvent);
            // The converted event is a freshly obtained copy, so it is recycled after dispatch.
            convertEvent.recycle();
        }

        return b;
    }
}
