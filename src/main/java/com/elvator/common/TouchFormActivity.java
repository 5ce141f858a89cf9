/*
 * Base activity for the screens here: creation sets up the helper and speech services, resume
 * binds speech and applies a stored brightness level, and Menu key-up speaks the page's help text.
 * Logical navigation keys map to either the directional pad or letter keys, depending on the
 * static isAltKeyLayout flag, and subclasses override the protected getters to remap them. Touch
 * positions and pointer histories live in static fields shared by every instance; recordTouchDown
 * starts a gesture and recordTouchMove extends and ends it.
 */
package com.elvator.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.thirdparty.sdk.ActivityAgent;

import java.util.ArrayList;
import java.util.List;

public class TouchFormActivity extends Activity {
	
	protected String promptText = "此界面尚未设置提示语";
		
	public static boolean isSpeakEnabled = false;

	public static boolean isAltKeyLayout = false; // true: 方向键由字母键代替

	protected final int defaultMode = 0;

	/**
	 * These are static, so all activities share one touch state and only one gesture is tracked at
	 * a time.
	 */
	protected static float downX, downY;
	protected static float moveX, moveY;
	protected static long downTime, moveTime;
	
	protected static boolean isTouching = false;
	/**
	 * Lists of TouchPoint for the first and second pointers.
	 */
	protected static List pointerHistory = new ArrayList();
	protected static List secondPointerHistory = new ArrayList();
	protected static boolean isGestureActive = false;
	
	public static int getUpKeyCode() {
		return isAltKeyLayout ? KeyEvent.KEYCODE_R : KeyEvent.KEYCODE_DPAD_UP;
	}
	
	public static int getDownKeyCode() {
		return isAltKeyLayout ? KeyEvent.KEYCODE_C : KeyEvent.KEYCODE_DPAD_DOWN;
	}
	
	public static int getLeftKeyCode() {
		return isAltKeyLayout ? KeyEvent.KEYCODE_D : KeyEvent.KEYCODE_DPAD_LEFT;
	}
	
	public static int getRightKeyCode() {
		return isAltKeyLayout ? KeyEvent.KEYCODE_G : KeyEvent.KEYCODE_DPAD_RIGHT;
	}
	
	public static int getCenterKeyCode() {
		return isAltKeyLayout ? KeyEvent.KEYCODE_F : KeyEvent.KEYCODE_DPAD_CENTER;
	}
	
	public static int getEnterKeyId() {
		return KeyEvent.KEYCODE_ENTER;
	}
	
	protected String helpText = "此界面尚未提供帮助信息";
	
	protected boolean isHelpDisabled = false;
	
	public Context context;
	
	protected TextView.OnEditorActionListener editorActionListener = new EditorActionNoop(this);
	
	/**
	 * Starts a new gesture by clearing both histories and seeding them with pointer 0 and, if
	 * already down, pointer 1, both stamped with the event time. Call this before recordTouchMove.
	 */
	protected void recordTouchDown(MotionEvent event) {
		downX = event.getX(0);
		downY = event.getY(0);
		downTime = event.getEventTime();
		
		pointerHistory.clear();
		pointerHistory.add(new TouchPoint((int)downX, (int)downY, downTime));
		isTouching = true;
		isGestureActive = true;
		
		secondPointerHistory.clear();
		if (event.getPointerCount() > 1) {
            secondPointerHistory.add(new TouchPoint((int)event.getX(1), (int)event.getY(1), downTime));
        }
	}
	
	/**
	 * Appends pointer 0 and, with two or more pointers, pointer 1 to their histories, truncating
	 * coordinates to int. Passing true for isRecordingEnd marks the gesture finished after the
	 * last points are added.
	 */
	protected void recordTouchMove(MotionEvent event, boolean isRecordingEnd) {
		moveX = event.getX(0);
		moveY = event.getY(0);
		moveTime = event.getEventTime();
        
		if(event.getPointerCount() == 1) {
            pointerHistory.add(new TouchPoint((int)moveX, (int)moveY, moveTime));
        } else if(event.getPointerCount() >= 2) {
            pointerHistory.add(new TouchPoint((int)moveX, (int)moveY, moveTime));
            secondPointerHistory.add(new TouchPoint((int)event.getX(1), (int)event.getY(1), event.getEventTime()));
        }
		
		if (isRecordingEnd) {
			isTouching = false;
			isGestureActive = false;
		}
	}

	/**
	 * helpText starts non-null, so this fallback applies only when a subclass sets it to null.
	 */
	protected String getHelpText() {
		if (helpText != null) {
			return helpText;
		} else {
			return "此界面尚未设置帮助提示语，请设置";
		}
	}

	/**
	 * The logical key getters default to the layout-aware physical keys; subclasses override these
	 * rather than the static ones.
	 */
	protected int getPrevKeyCode() {
		return getUpKeyCode();
	}
	
	protected int getNextKeyCode() {
		return getDownKeyCode();
	}
	
	protected int getBackKeyCode() {
		return getLeftKeyCode();
	}
	
	protected int getForwardKeyCode() {
		return getRightKeyCode();
	}
	
	protected int getConfirmKeyCode() {
		return getCenterKeyCode();
	}
	
	protected int getEnterKeyCode() {
		return getEnterKeyId();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        context = this;
    	CallHelper.attachActivity(this);
		CallHelper.init(this);
	  	SpeakManager.getInstance().init(this);

	  	ActivityAgent.register(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_MENU && !event.isAltPressed()) {
			SpeakManager.getInstance().speak(getHelpText());
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SpeakManager.getInstance().bindSpeakService(this);
		int val = 1;
		// The brightness setting defaults to 1 when absent, and 11 leaves brightness alone.
		// Otherwise level n maps to (n - 1) * 25 + 30, so 1 gives 30 and 10 gives 255.
		val = Settings.System.getInt(TouchFormActivity.this.getContentResolver(), "ScreenBrightnessValue", val);
		if (val == 11) return;
		CallHelper.setBrightness(TouchFormActivity.this, (val - 1) * 25 + 30);
	}
		
}
