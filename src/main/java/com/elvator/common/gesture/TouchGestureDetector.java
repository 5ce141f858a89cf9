/*
 * Turns raw MotionEvents from GestureTouchListener into GestureCallback and TapListener calls.
 * onTouchEvent feeds a VelocityTracker and computes a focus point averaged over the pointers, then
 * handles each action: down schedules delayed messages on a GestureHandler, moves choose between
 * scroll, fast swipe and tap candidacy, and up chooses double tap, long-press end, single tap-up
 * or fling. The handler reads stillDown, currentDownEvent, currentMotionEvent, velocityTracker,
 * fastSwipe and the fling limits when its timers fire, sharing them with onTouchEvent without
 * locking.
 */
package com.elvator.common.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.elvator.common.DimenIds;

public class TouchGestureDetector {

	/**
	 * Also the velocity unit in milliseconds for GestureHandler's show-press check.
	 */
	static final int tapTimeout = ViewConfiguration.getTapTimeout();
	/**
	 * Bounds both the single-tap delay and the gap from previous up to second down; e.g. a 300 ms
	 * double-tap timeout gives 400 ms.
	 */
	private static final int doubleTapWindow = ViewConfiguration.getDoubleTapTimeout() + 100;
	private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

	// 消息：1 按下提示，2 长按，3 单击，4 双击等待，5 确认快速滑动
	private final Handler handler;
	final GestureCallback listener;
	private boolean longpressEnabled;
	boolean fastSwipe = false;
	private boolean dragging;// 一手指处于拖动状态
	private boolean showPressPending;// 一手指按住，且未有拖动，准备触发长按
	private boolean longPressed;// 一手指长按过
	/**
	 * Set at down and cleared by a move beyond minDistanceSquare or by clearPendingMessages; the
	 * next down counts as a double tap only if it is still true.
	 */
	private boolean doubleTapCandidate;
	private boolean doubleTapConfirmed;
	private int touchSlopSquare;
	private int minDistanceSquare;
	private int doubleTapSlopSquare;
	/**
	 * 1000 dp per second in pixels, e.g. 2000 at density 2.0, compared with px/s velocities in the
	 * fast-swipe check.
	 */
	private int flingThreshold;
	/**
	 * 手指是否仍按下
	 */
	boolean stillDown;
	MotionEvent currentDownEvent;
	MotionEvent currentMotionEvent;// 使用前需要判空
	private MotionEvent previousUpEvent;
	TapListener tapListener;
	VelocityTracker velocityTracker;
	private float downFocusY;
	private float lastFocusY;
	private float downFocusX;
	private float lastFocusX;
	/**
	 * 判断快速滑动前需超过的移动距离
	 */
	private int scaledDoubleTapSlop;
	/**
	 * 认定为fling的最小速度
	 */
	int minFlingVelocity;
	/**
	 * Cap passed to computeCurrentVelocity in the show-press, pointer-up and fling checks.
	 */
	int maxFlingVelocity;

	/**
	 * 检测按下时的时间差、位移距离是否符合双击条件
	 */
	private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent previousUp, MotionEvent secondDown) {
		// Timing is measured from the previous up event, that is from the last lift.
		// Distance is taken from the first down and compared squared, which avoids a square root.
		if(doubleTapCandidate && secondDown.getEventTime() - previousUp.getEventTime() <= doubleTapWindow) {
			// E.g. downs at (100,100) and (110,105) give 100 + 25 = 125, a double tap when the
			// slop is 12 px (144).
			int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
			int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
			return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare);
		}
		return false;
	}

	/**
	 * Long press is turned on here, so a setLongpressEnabled call only takes effect after
	 * construction.
	 */
	private void initialize(Context context) {
		if (listener == null) {
			throw new NullPointerException("OnGestureListener must not be null");
		}
		longpressEnabled = true;

		ViewConfiguration configuration = ViewConfiguration.get(context);

		int touchSlop = configuration.getScaledTouchSlop();
		int minDistance = context.getResources().getDimensionPixelSize(DimenIds.minDistance);
		int doubleTapSlop = configuration.getScaledDoubleTapSlop();
		this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

		this.touchSlopSquare = touchSlop * touchSlop;
		this.minDistanceSquare = minDistance * minDistance;
		this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
		this.scaledDoubleTapSlop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
		this.flingThreshold = (int) (1000 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 重置状态
	 */
	private void resetState() {
		// Used on ACTION_CANCEL: removes every timer except message 4 and releases the velocity
		// tracker, so the next event obtains a fresh one.
		handler.removeMessages(3);
		handler.removeMessages(2);
		handler.removeMessages(1);
		handler.removeMessages(5);
		velocityTracker.recycle();
		velocityTracker = null;
		dragging = false;
		stillDown = false;
		showPressPending = false;
		doubleTapCandidate = false;
		if (longPressed) {
			longPressed = false;
		}
	}

	/**
	 * 触发长按(开始拖动)
	 */
	final void dispatchLongPress() {
		// Removing message 3 keeps the lift after a long press from also reporting a single tap.
		handler.removeMessages(3);
		longPressed = true;
		listener.onLongPress(currentDownEvent);
	}

	public boolean isFastSwipe() {
		return fastSwipe;
	}

	/**
	 * Message 4 is only a timer, so this is true until doubleTapTimeout after the last down.
	 */
	public boolean isInDoubleTapTimeout() {
		return this.handler.hasMessages(4);
	}

	/**
	 * @param listener
	 *            要监听的手势事件
	 * @param context
	 *            操作对应的context
	 */
	public TouchGestureDetector(Context context, GestureCallback listener) {
		this(context, listener, null);
	}

	/**
	 * @param listener
	 *            要监听的手势事件
	 * @param context
	 *            操作对应的context
	 * @param handler
	 *            用于处理单击/双击
	 */
	public TouchGestureDetector(Context context, GestureCallback listener, Handler handler) {
		// With a caller's Handler, messages run on its looper; otherwise on the constructing
		// thread's looper.
		if (handler != null)
			this.handler = new GestureHandler(this, handler);
		else
			this.handler = new GestureHandler(this);
		this.listener = listener;

		// A listener that also implements TapListener receives taps without calling
		// setTapListener.
		if (listener instanceof TapListener) {
			setTapListener((TapListener) listener);
		}
		initialize(context);
	}

	/**
	 * 设置单击/双击检测器
	 */
	public void setTapListener(TapListener onTapListener) {
		this.tapListener = onTapListener;
	}

	/**
	 * 设置是否允许长按
	 * @param isLongpressEnabled true表示允许长按
	 */
	public void setLongpressEnabled(boolean isLongpressEnabled) {
		this.longpressEnabled = isLongpressEnabled;
	}

	/**
	 * 是否允许长按
	 * @return true表示允许长按
	 */
	public boolean isLongpressEnabled() {
		return this.longpressEnabled;
	}

	/**
	 *	触发{@link TapListener#onSingleTap} 或 {@link TapListener#onDoubleTap} 或 {@link GestureCallback#onSingleTapUp}
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		int action = ev.getAction();

		// Kept for every action so message 5 can pass the latest event to onScroll.
		currentMotionEvent = ev;

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		boolean pointerIsUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
		// The lifting pointer is left out of the average; e.g. pointers at x 0, 30 and 60 with the
		// third lifting give focusX 15.
		int skipIndex = pointerIsUp ? ev.getActionIndex() : -1;

		// 计算焦点
		float sumX = 0;
		float sumY = 0;
		int count = ev.getPointerCount();
		for (int i = 0; i < count; i++) {
			if (skipIndex == i)
				continue;
			sumX += ev.getX(i);
			sumY += ev.getY(i);
		}
		int div = pointerIsUp ? count - 1 : count;
		// 多手指时，取所有手指的中点
		float focusX = sumX / div;
		float focusY = sumY / div;

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A pending message 3 means the previous tap's single-tap report has not fired;
			// removing it stops that report if this down becomes the second tap.
			if (tapListener != null) {
				boolean hadTapMessage = handler.hasMessages(3);// 有消息表示这次点击可能是双击的第二次点击
				if (hadTapMessage)
					handler.removeMessages(3);
				// 判断是否为双击事件
				if ((currentDownEvent != null) && (previousUpEvent != null) && hadTapMessage
						&& isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
					// 双击检测片段：寻找第二次点击
					doubleTapConfirmed = true;
				} else {
					doubleTapConfirmed = false;
					handler.sendEmptyMessageDelayed(3, doubleTapWindow);// 等待操作完成
				}
			}
			lastFocusX = focusX;
			downFocusX = focusX;
			lastFocusY = focusY;
			downFocusY = focusY;
			// 废弃旧事件，接受新的事件
			if (currentDownEvent != null) {
				currentDownEvent.recycle();
			}
			currentDownEvent = MotionEvent.obtain(ev);
			showPressPending = true;// 准备长按
			doubleTapCandidate = true;// 可能是双击事件
			stillDown = true;// 手指按下
			longPressed = false;// 长按事件不是
			fastSwipe = false;

			// Long press is due 2000 ms after the down time and show press doubleTapWindow after
			// it.
			if (longpressEnabled) {
				handler.removeMessages(2);
				handler.sendEmptyMessageAtTime(2, currentDownEvent.getDownTime() + 2000L);
			}

			handler.removeMessages(1);
			handler.sendEmptyMessageAtTime(1, currentDownEvent.getDownTime() + doubleTapWindow);
			handler.removeMessages(5);
			// After 1000 ms, message 5 sends a synthetic scroll if a fast swipe set
			// fastSwipe and no long press is pending.
			handler.sendEmptyMessageAtTime(5, currentDownEvent.getDownTime() + 1000L);

			handler.removeMessages(4);
			// Message 4 marks the double-tap window tested by isInDoubleTapTimeout and the
			// fast-swipe check.
			handler.sendEmptyMessageAtTime(4, currentDownEvent.getDownTime() + doubleTapTimeout);
			// 按下事件
			result |= listener.onDown(ev);
			break;
		// Besides cancelling timers, clearPendingMessages ends double-tap candidacy, so the next
		// down cannot complete a double tap.
		case MotionEvent.ACTION_POINTER_DOWN:
			lastFocusX = focusX;
			downFocusX = focusX;
			lastFocusY = focusY;
			downFocusY = focusY;
			// 废弃所有未完成的消息：长按、拖动
			clearPendingMessages();
			break;

		case MotionEvent.ACTION_POINTER_UP: {
			// Moving the baseline to the remaining fingers' focus keeps the next move's scroll
			// delta from jumping.
			lastFocusX = focusX;
			downFocusX = focusX;
			lastFocusY = focusY;
			downFocusY = focusY;
			// 抬起手指的速度与其它手指方向相反时，清除速度记录
			VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

			int upIndex = ev.getActionIndex();
			int id1 = ev.getPointerId(upIndex);
			float x1 = velocityTracker.getXVelocity(id1);
			float y1 = velocityTracker.getYVelocity(id1);

			for (int i = 0; i < count; i++) {
				if (i == upIndex)
					continue;

				int id2 = ev.getPointerId(i);
				float x = x1 * velocityTracker.getXVelocity(id2);
				float y = y1 * velocityTracker.getYVelocity(id2);

				// E.g. velocities (100,0) and (-50,10) give -5000, so opposing motion wipes all
				// tracked velocity.
				float dot = x + y;
				if (dot < 0) {
					velocityTracker.clear();
					break;
				}
			}

			break;
		}
		case MotionEvent.ACTION_MOVE:
			// Moves after a long press produce no scroll; GestureTouchListener handles the drag
			// itself.
			if (longPressed) {
				break;
			}

			// Positive when the focus moves left or up; e.g. x going from 200 to 180 gives scrollX
			// 20.
			final float scrollX = lastFocusX - focusX;
			final float scrollY = lastFocusY - focusY;
			// Inside the double-tap timeout, a move beyond the double-tap slop faster than
			// flingThreshold on either axis sets fastSwipe. That cancels tap, long press
			// and show press, and later allows onFling and message 5.
			if (handler.hasMessages(4)) {
				// Measured from the first pointer's raw position, not from the focus.
				double downDistance = Math.hypot(downFocusX - ev.getX(), downFocusY - ev.getY());
				if (downDistance > scaledDoubleTapSlop) {
					velocityTracker.computeCurrentVelocity(1000);
					float vX = velocityTracker.getXVelocity();
					float vY = velocityTracker.getYVelocity();
					float max = Math.max(Math.abs(vX), Math.abs(vY));
					if (max > flingThreshold) {
						fastSwipe = true;
						this.dragging = false;
						handler.removeMessages(3);
						handler.removeMessages(2);
						handler.removeMessages(1);
					}
				}
			}
			if (dragging) {// 拖动事件交给双击消息处理
				result |= tapListener.onDoubleTapEvent(ev);
				break;
			}
			// The first move past the touch slop sends one onScroll with the full delta since down
			// and cancels the tap, show-press and long-press timers.
			if (showPressPending) {// 当拖动距离超过touchSlop，不再记录可能的短按
				int deltaX = (int) (focusX - downFocusX);
				int deltaY = (int) (focusY - downFocusY);
				int distance = (deltaX * deltaX) + (deltaY * deltaY);
				// E.g. a slop of 8 px gives 64; a move of (6,5) gives 61 and is still a tap.
				if (distance > this.touchSlopSquare) {
					result = listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
					lastFocusX = focusX;
					lastFocusY = focusY;
					showPressPending = false;
					handler.removeMessages(3);// 拖动事件触发，所以取消可能的短按
					handler.removeMessages(1);
					handler.removeMessages(2);
				}
				if (distance > this.minDistanceSquare) {// 移动距离过大，不再视为双击
					doubleTapCandidate = false;
				}
			} else if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
				result = listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
				lastFocusX = focusX;
				lastFocusY = focusY;
			}
			break;

		case MotionEvent.ACTION_UP:
			// The check is repeated against the up, with the second down as reference, so a second
			// tap held past doubleTapWindow from the previous up, or moved too far, is not
			// confirmed.
			boolean wasDoubleTap = doubleTapConfirmed;
			doubleTapConfirmed = ((currentDownEvent != null) && (previousUpEvent != null)
					&& isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) & wasDoubleTap;
			if (doubleTapConfirmed) {// 双击的第二次抬起
				dragging = true;
				// The up itself reaches onDoubleTapEvent once, through the dragging branch below.
				result = tapListener.onDoubleTap(currentDownEvent);
			}
			// With the finger up, a queued message 3 may now report the single tap.
			stillDown = false;
			// This copy becomes previousUpEvent, so the next down's timing is measured from this
			// up.
			MotionEvent currentUpEvent = MotionEvent.obtain(ev);
			if (dragging) {// 当前是拖动，交给双击消息处理
				result |= tapListener.onDoubleTapEvent(ev);
			}
			else if (longPressed) {// 长按事件的弹起，停止拖动
				handler.removeMessages(3);
				longPressed = false;
			} else if (showPressPending) {// 没有手指移动，单击事件
				// onSingleTapUp only marks the lift; the single tap itself comes later from
				// message 3.
				result = listener.onSingleTapUp(ev);
			} else {
				// Velocity units are px per 450 ms. onFling is called only when the fast-move
				// check set fastSwipe.
				int pointerId = ev.getPointerId(0);
				VelocityTracker vTracker = this.velocityTracker;
				vTracker.computeCurrentVelocity(450, maxFlingVelocity);
				float velocityY = vTracker.getYVelocity(pointerId);
				float velocityX = vTracker.getXVelocity(pointerId);
				if(fastSwipe)
				result = listener.onFling(currentDownEvent, ev, velocityX, velocityY);
			}
			if (previousUpEvent != null) {
				previousUpEvent.recycle();
			}
			previousUpEvent = currentUpEvent;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			dragging = false;
			// Messages 3 and 4 survive the up: 3 delivers the pending single tap and 4 keeps the
			// double-tap window open.
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler.removeMessages(5);
			break;
		case MotionEvent.ACTION_CANCEL:
			resetState();
			break;
		}
		return result;
	}

	/**
	 * 清除所有未完成的单击、长按消息
	 */
	private void clearPendingMessages() {
		// Same timers and flags as resetState, but the velocity tracker is kept so tracking
		// continues after a second pointer lands.
		handler.removeMessages(3);
		handler.removeMessages(2);
		handler.removeMessages(1);
		handler.removeMessages(5);
		dragging = false;
		showPressPending = false;
		doubleTapCandidate = false;
		if (longPressed) {
			longPressed = false;
		}
	}
}
