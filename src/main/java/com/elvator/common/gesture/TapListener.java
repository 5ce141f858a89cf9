/*
 * Tap callbacks from TouchGestureDetector; onDoubleTapEvent gets the second lift of a confirmed
 * double tap.
 */
package com.elvator.common.gesture;

import android.view.MotionEvent;

public interface TapListener {
	/**
	 * 单击回调，在双击等待时间内没有第二次点击时触发
	 */
	boolean onSingleTap(MotionEvent e);

	boolean onDoubleTap(MotionEvent e);
	
	boolean onDoubleTapEvent(MotionEvent e);
}
