/*
 * Runs the timed checks of TouchGestureDetector, reading and writing the detector's
 * package-private state when each delayed message arrives. The detector schedules and removes
 * these messages by their what value, so a removed message means its check never happens.
 */
package com.elvator.common.gesture;

import android.os.Handler;
import android.os.Message;
import android.view.VelocityTracker;

/**
 * 用于定时检测手势事件
 * 消息：1 按下提示，2 长按，3 单击，4 双击等待，5 确认快速滑动
 */
class GestureHandler extends Handler{
	final TouchGestureDetector detector;
	GestureHandler(TouchGestureDetector detector){
		super();
		this.detector = detector;
	}
	GestureHandler(TouchGestureDetector detector, Handler handler){
		super(handler.getLooper());
		this.detector = detector;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			VelocityTracker velocityTracker = detector.velocityTracker;
			// Velocity is in pixels per tapTimeout ms, capped by maxFlingVelocity; show press
			// fires only if both axes are below minFlingVelocity.
			velocityTracker.computeCurrentVelocity(TouchGestureDetector.tapTimeout, detector.maxFlingVelocity);
			float vY = velocityTracker.getYVelocity();
			float vX = velocityTracker.getXVelocity();
			if ((Math.abs(vY) < detector.minFlingVelocity) && (Math.abs(vX) < detector.minFlingVelocity))
				detector.listener.onShowPress(detector.currentDownEvent);
			break;

		case 2:
			detector.dispatchLongPress();
			break;

		case 3:// 可能是双击，也可能是单击，但可以肯定不是长压、滑动
			if (detector.tapListener != null && !detector.stillDown) {
				detector.tapListener.onSingleTap(detector.currentDownEvent);
			}
			break;

		case 5:
			// Skipped while a long-press message is still queued; both scroll deltas are passed as
			// -1.
			if (detector.fastSwipe && !hasMessages(2) && detector.currentMotionEvent != null) {
				detector.listener.onScroll(detector.currentDownEvent, detector.currentMotionEvent, -1, -1);
			}
			detector.fastSwipe = false;
			break;

		// Message 4 is only a timer that the detector tests with hasMessages, so handling it does
		// nothing.
		case 4:	
			break;
		default:
			// Any other what value throws.
			throw new RuntimeException("Unknown message " + msg);
		}
	}
}
