/*
 * Lets hover input drive the selector: with touch exploration on, each hover event becomes a touch
 * event passed to the wrapped touch listener; otherwise hover is reported as handled without any
 * action.
 */
package com.elvator.common;

import android.view.MotionEvent;
import android.view.View;

class SelectorHoverListener implements View.OnHoverListener {
    final View.OnTouchListener touchListener;
    final SelectorWidget widget;
    
    SelectorHoverListener(SelectorWidget selectorwidget, View.OnTouchListener touchlistener) {
        widget = selectorwidget;
        touchListener = touchlistener;
    }

    public boolean onHover(View view, MotionEvent event) {
        boolean flag = true;
        if (SpeakManager.getInstance().isTouchExplorationEnabled()) {
            MotionEvent motionevent = MouseEventHelper.convertHoverToTouch(event);
            flag = touchListener.onTouch(view, motionevent);
            // The converted event is recycled as soon as the listener returns, so the listener
            // must not keep it.
            motionevent.recycle();
        }
        return flag;
    }
}
