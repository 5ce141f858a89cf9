/*
 * Makes hover events act as touches on the detail view while touch exploration is on, by
 * converting each one and passing it to the view's touch listener.
 */
package com.elvator.common;

import android.view.MotionEvent;
import android.view.View;

class ContentDetailHoverListener implements View.OnHoverListener {
    final ContentDetailView view;

    ContentDetailHoverListener(ContentDetailView view) {
        this.view = view;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        // With exploration off, the hover is still consumed but does nothing.
        if (!SpeakManager.getInstance().isTouchExplorationEnabled()) {
            return true;
        }
        MotionEvent touchEvent = MouseEventHelper.convertHoverToTouch(event);
        boolean handled = this.view.touchListener.onTouch(v, touchEvent);
        touchEvent.recycle();
        return handled;
    }
}
