/*
 * Per-id callback that GestureTouchListener.dispatchGesture invokes with the current motion.
 */
package com.elvator.common.gesture;

import android.view.MotionEvent;

public interface StrokeListener {
	void onStrokeUpdate(MotionEvent event, ClickInfo info);
}
