/*
 * Lets hover events drive a GestureDialog. When touch exploration is on, each hover event is
 * converted to a touch event, passed to the dialog's onTouchEvent and then recycled. When it is
 * off, the hover is consumed by returning true with no other effect.
 */
package com.elvator.support.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.MouseEventHelper;
import com.elvator.common.SpeakManager;

class HoverListener implements View.OnHoverListener {
	final GestureDialog dialog;

	HoverListener(GestureDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onHover(View v, MotionEvent event) {
		boolean result = true;
		if (SpeakManager.getInstance().isTouchExplorationEnabled()) {
			final MotionEvent touchEvent = MouseEventHelper
					.convertHoverToTouch(event);
			result = dialog.onTouchEvent(touchEvent);
			touchEvent.recycle();
		}
		return result;
	}
}
