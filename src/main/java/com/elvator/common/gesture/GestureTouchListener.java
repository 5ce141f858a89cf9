/*
 * Turns a view's touch and hover stream into numbered gesture ids. onTouch normalizes each event
 * in preprocessEvent, which also sets targetState to the finger count; handleTouch then sends
 * one-finger input to TouchGestureDetector, whose callbacks come back to this class, and records
 * two-finger input for matching against a raw gesture library. Every id passes through
 * dispatchGesture, which prefers a StrokeListener registered with setGestureHandler and otherwise
 * sends ids 1 to 16 to an external service. One Handler runs the delayed fullscreen, speak and
 * hold-check runnables, which read view, holdStage and pendingEvent.
 */
package com.elvator.common.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureStore;
import android.gesture.Prediction;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.ResourceIds;
import com.elvator.common.SpeakManager;

import java.util.ArrayList;

/**
 * 识别普通应用的手势
 *
 */
public class GestureTouchListener implements View.OnTouchListener,TapListener,GestureCallback {

	private TouchGestureDetector detector;
	private long secondTapTime = 0;
	private boolean timeoutEnabled = true;
	private boolean longPressDragging;
	private Handler handler = new Handler();
	/**
	 * Manhattan distance in pixels a long-press drag must cover before another id 25 is sent.
	 */
	private final int PEN_MOVE_THRESHOLD = 13;
	// 按下的手指数
	private int currentState = 0;
	private int targetState = 0;
	/**
	 * Time of the last finger-count change; two-finger points are recorded only within
	 * GESTURE_TIMEOUT of it.
	 */
	private long stateChangeTime = 0;
	private long lastGestureTime = 0;
	private float holdX;
	private float holdY;
	private GestureRecorder recorder;
	private GestureTracker tracker;
	private SparseArray gestureHandlers;
	private final long GESTURE_TIMEOUT = 450L;
	/**
	 * These three flags are used only by the accessibility path of preprocessEvent on API 14 and
	 * 15.
	 */
	private boolean pendingRelease = false;
	private boolean pointerDown = false;
	private boolean primaryDown = false;
	private GestureLibrary gestureLibrary;
	// 0 初始，1 等待延迟移动回调，2 已处理
	int holdStage = 0;
	private boolean inStroke = false;
	private Runnable fullscreenRunnable = new FullscreenRunnable(this);
	private Runnable speakRunnable = new SpeakRunnable(this);
	private Runnable holdCheckRunnable = new HoldCheckRunnable(this);
	/**
	 * Last time id 14 was acted on; repeats within 2000 ms are ignored.
	 */
	private long lastRecognizeTime = 0;
	MotionEvent pendingEvent;

	View view;

	public GestureTouchListener(Context context, View v)  {

		// With a null view nothing is initialized and no listener is attached.
		if (null == v) return;

		this.view = v;
		detector = new TouchGestureDetector(context,this);
		recorder = new GestureRecorder();
		gestureHandlers = new SparseArray();
		gestureLibrary = GestureLibraries.fromRawResource(context, ResourceIds.gestures);
		gestureLibrary.setOrientationStyle(8);// 对8个方向敏感
		gestureLibrary.setSequenceType(GestureStore.SEQUENCE_SENSITIVE);
		gestureLibrary.load();
        tracker = new GestureTracker();
        view.setOnTouchListener(this);
        // When the view is not long-clickable the detector's long press is off and
        // checkLongPressDrag's timed hold check is used instead.
        setLongpressEnabled(view.isLongClickable());
		// From API 14 on, hover events reach onTouch through HoverAdapter.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			v.setOnHoverListener(new HoverAdapter(this));
		}
	}

	/**
	 * Returns the top prediction's name parsed as an int when its score exceeds 3.0, else -1;
	 * Integer.valueOf throws NumberFormatException if a matched name is not numeric.
	 */
	private int recognizeGesture(){
		int result = -1;
		Gesture gesture = recorder.buildGesture();
		if (gesture != null) {
			ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
			if (!predictions.isEmpty()) {
				Prediction prediction = predictions.get(0);
				if (prediction.score > 3.0) {
					result = Integer.valueOf(prediction.name);
				}
			}
		}
		return result;
	}
	/**
	 * Returns the event to handle, a newly obtained replacement, or null to drop it, and sets
	 * targetState. On API 16 and later hover events are dropped; on API 14 and 15 with
	 * accessibility on, downs, ups and hovers are rebuilt as single-pointer events stamped with
	 * the current uptime, hover enter, move and exit becoming down, move and up.
	 */
	private MotionEvent preprocessEvent(View v, MotionEvent event)
	{
		int sdk = Build.VERSION.SDK_INT;
		int action = event.getAction();
		if (sdk > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_EXIT)) {
			event = null;
		} else if (SpeakManager.getInstance().checkAccessibility(v.getContext()) && (sdk == Build.VERSION_CODES.ICE_CREAM_SANDWICH || sdk == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
			long now = SystemClock.uptimeMillis();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					if (event.getPointerId(0) == 0) {
						primaryDown = pointerDown = true;
						event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
					} else {
						pointerDown = false;
					}
					break;
				case MotionEvent.ACTION_UP:
					if (primaryDown) {
						event = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
					}
					primaryDown = pendingRelease = false;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					pointerDown = true;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					pendingRelease = true;
					break;
				case MotionEvent.ACTION_HOVER_ENTER:
					pointerDown = true;
					event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
					break;
				case MotionEvent.ACTION_HOVER_EXIT:
					event = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
					break;
				case MotionEvent.ACTION_HOVER_MOVE:
					event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, event.getX(), event.getY(), event.getMetaState());
					break;
			}
			// After a secondary pointer lifts, every event is dropped until ACTION_UP clears
			// pendingRelease.
			if (pendingRelease) {
				event = null;
			} else {
				// A down whose pointer id was not 0 leaves pointerDown false, so one is added;
				// e.g. a one-pointer move then gives targetState 2.
				targetState = event.getPointerCount();
				if (!pointerDown) {
					targetState += 1;
				}
			}
		} else {
			targetState = event.getPointerCount();
		}
		return event;
	}

	/**
	 * A StrokeListener registered for what gets the event with the tracker's motion; without one,
	 * ids 1 to 16 go to the service and others are dropped. From an Activity, id 14 instead posts
	 * the window change at 100 ms and the service call at 300 ms.
	 */
	void dispatchGesture(int what, MotionEvent e){
		StrokeListener handler = (StrokeListener) gestureHandlers.get(what);
		if(handler != null){
			handler.onStrokeUpdate(e, this.tracker.getMotion());
		}
		else if(what >= 1 && what <= 16){
			Context context = view.getContext();
			if(what == 14 && context instanceof Activity) {
				// E.g. a second id 14 1500 ms after the first is ignored and does not move
				// lastRecognizeTime.
				if(Math.abs(System.currentTimeMillis() - this.lastRecognizeTime) > 2000){
					lastRecognizeTime = System.currentTimeMillis();
					// 先调整全屏标志，再通知服务
					this.handler.postDelayed(fullscreenRunnable, 100);
					this.handler.postDelayed(speakRunnable, 300);
				}
				return;
			}
			sendGestureToService(context, what);
		}
	}
	/**
	 * dispatchGesture and SpeakRunnable both reach the service here, with command onGesture and
	 * the id as extras.
	 */
	void sendGestureToService(Context context, int what){
		Intent it = new Intent("com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp");
		it.putExtra("ExtraCommand", "onGesture");
		it.putExtra("GestureId", what);
		context.startService(it);
	}

	/**
	 * currentState follows targetState with stroke, recorder and tracker state reset on each
	 * change, and selects detector or two-finger handling for the event.
	 */
	private boolean handleTouch(View v, MotionEvent event) {
		long currentTime = System.currentTimeMillis();
		// Marks when one of two fingers lifts, for the 100 ms grace check below.
		if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && currentState == 2) {
			this.secondTapTime = currentTime;
		}
		// 状态改变时，处理遗留
		if (currentState != targetState) {
			// Leaving one-finger mode closes any show-press stroke and lets the detector see this
			// event; holdStage 2 stops a pending hold check from firing.
			if (currentState == 1) {
				finishStroke(event);
				detector.onTouchEvent(event);
				holdStage = 2;
			}
			// E.g. if the second finger lifted 80 ms ago, currentState stays 2 so the recorded
			// stroke survives to be recognized at ACTION_UP.
			if (!(currentState == 2 && targetState == 1 && currentTime - this.secondTapTime <= 100)) {
				longPressDragging = false;
				this.secondTapTime = 0;
				currentState = targetState;
				stateChangeTime = System.currentTimeMillis();
				recorder.reset();
				tracker.reset();
			}
		}
		tracker.update(event);
		// 单指
		if (currentState == 1) {
			if(Math.abs(currentTime - this.lastGestureTime) > 100){
				detector.onTouchEvent(event);
			}
		}
		else if (currentState == 2) {
			handleTwoFingerEvent(event);
		}
		checkLongPressDrag(event);
		// getAction equals ACTION_UP only on the last lift; the touch then returns to state 0 and
		// id 27 is reported.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			holdStage = 0;
			handler.removeCallbacks(holdCheckRunnable);
			finishStroke(event);
			currentState = 0;
			recorder.reset();
			tracker.reset();
			dispatchGesture(27, event);
		}
		return true;
	}
	/**
	 * In a long-press drag, id 25 is sent each time the finger moves more than PEN_MOVE_THRESHOLD
	 * from the last reported point; e.g. from (100,100) to (108,106) sums to 14 and fires. With
	 * the detector's long press off, the first one-finger event arms a 450 ms hold check instead.
	 */
	private void checkLongPressDrag(MotionEvent event)
	{
		if (longPressDragging){
			if (Math.abs(event.getX() - holdX) + Math.abs(event.getY() - holdY) > PEN_MOVE_THRESHOLD){
				holdX = event.getX();
				holdY = event.getY();
				dispatchGesture(25, event);
			}
		}
		else if (!detector.isLongpressEnabled()) {
			if (currentState == 1 && holdStage == 0) {
				// holdStage 1 makes the hold check one-shot per touch; onScroll or a state change
				// sets 2, and ACTION_UP resets 0.
				holdStage = 1;
				handler.removeCallbacks(holdCheckRunnable);
				this.pendingEvent = event;
				handler.postDelayed(holdCheckRunnable, 450);
			}
		}
	}
	/**
	 * Records the point and returns true only within GESTURE_TIMEOUT of the last finger-count
	 * change; e.g. 500 ms after the second finger landed it returns false and discards the
	 * recording.
	 */
	private boolean handleStrokeEvent(MotionEvent event){
		boolean result = true;
		long currentTime = System.currentTimeMillis();
		if(this.timeoutEnabled && currentTime - stateChangeTime > GESTURE_TIMEOUT){
			if(recorder.isRecording()){
				tracker.reset();
				recorder.reset();
			}
			result = false;
		}
		else
		{
			recorder.addPoint(event);
		}
		return result;
	}
	/**
	 * While two fingers are down each event sends id 26 once; after the count drops, the final
	 * ACTION_UP recognizes the stroke and dispatches the name minus 12, e.g. name 15 gives id 3.
	 */
	private boolean handleTwoFingerEvent(MotionEvent event){
		// 双指时记录轨迹点并分发轨迹事件
		// Each point is recorded once; both outcomes are tested on that one result.
		boolean recorded = targetState == 2 && handleStrokeEvent(event);
		if (recorded) {
			dispatchGesture(26, event);
		}
		// 滑动失败
		if (targetState == 2 && !recorded) {
			dispatchGesture(26, event);
		}
		// 手势轨迹结束
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Starts the 100 ms window in which handleTouch keeps one-finger events from the
			// detector.
			this.lastGestureTime = System.currentTimeMillis();
			int gestureState = recognizeGesture();
			if(gestureState != -1){
				gestureState -= 12;
				dispatchGesture(gestureState, event);
			}
		}
		return true;
	}
	/**
	 * Sends id 24 only for a stroke opened by onShowPress and not taken over by onLongPress; a
	 * second call sends nothing.
	 */
	private void finishStroke(MotionEvent e) {
		if ( inStroke ) {
			dispatchGesture(24,e);
		}
		inStroke = false;
	}
	/**
	 * A registered listener replaces the default routing for that id, including ids outside 1 to
	 * 16 such as 24 to 27; a later call for the same id replaces it.
	 */
	public void setGestureHandler(int what, StrokeListener handler){
		this.gestureHandlers.put(what, handler);
	}
	public void setLongpressEnabled(boolean longpressEnabled){
		detector.setLongpressEnabled(longpressEnabled);
	}
	@Override
	public boolean onSingleTap(MotionEvent e) {
		dispatchGesture(20,e);
		return true;
	}
	@Override
	public boolean onScroll(MotionEvent firstMotionEvent, MotionEvent currentMotionEvent, float scrollX, float scrollY) {
		this.holdStage = 2;
		recorder.addPoint(currentMotionEvent);

		boolean result = false;
		if (!detector.isInDoubleTapTimeout()) {
			finishStroke(currentMotionEvent);
			if (!detector.isFastSwipe()) {
				dispatchGesture(25, currentMotionEvent);
			}
			result = true;
		}

		return result;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		dispatchGesture(21,e);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent firstMotionEvent, MotionEvent currentMotionEvent, float velocityX, float velocityY) {
		int what = recognizeGesture();
		dispatchGesture(what, currentMotionEvent);
		return true;
	}
	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		if (detector.isLongpressEnabled()){
			this.inStroke = true;
			dispatchGesture(22, e);
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		this.longPressDragging = true;
		this.inStroke = false;
		this.holdX = e.getX();
		this.holdY = e.getY();
		dispatchGesture(23, e);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MotionEvent nullableEvent = preprocessEvent(v, event);
		if (nullableEvent != null) {
			handleTouch(v, nullableEvent);
			if (nullableEvent !=  event) {
				nullableEvent.recycle();
			}
		}
		return true;
	}

}
