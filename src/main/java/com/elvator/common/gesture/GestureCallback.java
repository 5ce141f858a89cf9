/*
 * Callback interface through which TouchGestureDetector and its GestureHandler report down,
 * show-press, tap-up, scroll, fling and long-press events; GestureTouchListener implements it.
 */
package com.elvator.common.gesture;

import android.view.MotionEvent;

public interface GestureCallback {
	/**
	 * 滑动回掉
	 */
	boolean onScroll(MotionEvent firstMotionEvent, MotionEvent currentMotionEvent, float scrollX, float scrollY);

	boolean onFling(MotionEvent firstMotionEvent, MotionEvent currentMotionEvent, float velocityX, float velocityY);

	boolean onDown(MotionEvent e);

	void onShowPress(MotionEvent e);

	boolean onSingleTapUp(MotionEvent e);
	
	/**
	 * 长按拖动事件
	 */
	void onLongPress(MotionEvent e);
}
