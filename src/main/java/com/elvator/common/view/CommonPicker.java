/*
 * A TextView that shows one integer, or an entry of items, between min and max and speaks each
 * change. D-pad up and down step by one, and the value wraps when loop is on. Digit keys build a
 * number, star negates it and pound confirms it. The number commits at once when one more digit
 * could only leave the range, or else after a three-second timeout. Each value change goes through
 * setCurrentIndex, which cancels queued speech, wraps or clamps the value, redraws it, and then
 * speaks the boundary label, the formatter text or the item text. Keys pass first through a
 * KeyDispatcher, which also carries any OnKeyListener.
 */
package com.elvator.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvator.common.CommonUtil;
import com.elvator.common.SpeakManager;

public class CommonPicker extends TextView {

	Handler handler = new Handler();
	/**
	 * This is a follow-up that runs after the current utterance. While it is non-null, speak
	 * routes through PendingSpeakRunnable, which posts it after pendingDelay and sets hasPending.
	 */
	Runnable pendingSpeak;
	int pendingDelay;
	Object pendingLock = new byte[0];
	boolean hasPending = false;

	private void speak(String string) {
		if (string == null)
			string = currentItemText();

		if (pendingSpeak != null) {
			SpeakManager.getInstance().speakThenRun(string,
					new PendingSpeakRunnable(this, pendingSpeak));
		} else
			SpeakManager.getInstance().speak(string);

	}

	private boolean loop;
	private String[] items;

	private void setCurrentIndex(int index) {
		// Does nothing while cycleSize is -1, the value initDefaults gives it.
		if (cycleSize == -1)
			return;

		// Stops current speech and drops any queued follow-up before the new value is announced.
		cancelPending();
		if (Math.abs(index - this.index) == 1)
			CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
		int oldIndex = this.index;
		// 循环模式下越界时回绕到范围内，边界朗读仍以原始请求值判断
		int target = index;
		if ((index < min || index > max) && loop) {
			// Example with min 1, max 12 and cycleSize 12: a request of 13 gives 12 % 12 = 0, then
			// 0 + 1 = 1. A request of 0 gives -1, then -1 + 12 + 1 = 12.
			target = (index - min) % cycleSize;
			if (target < 0)
				target += cycleSize;
			target += min;
		}
		// Without loop, an out-of-range request is clamped to the nearer end, so index always
		// stays within min..max.
		this.index = Math.max(min, Math.min(max, target));
		refreshText();
		String officialSpeak = formatter != null ? formatter.format(oldIndex, this.index) : null;
		String boundarySpeak = null;
		if (boundaryLabeler != null) {
			// Tests the raw request, not the wrapped target, so a wrap or a clamp still speaks the
			// boundary label.
			if (index < min)
				boundarySpeak = boundaryLabeler.labelBoundary(false, loop);
			else if (index > max)
				boundarySpeak = boundaryLabeler.labelBoundary(true, loop);
		}
		// A non-null boundary label wins over the formatter text. If both are null, speak falls
		// back to the current item text.
		String str = boundarySpeak != null ? boundarySpeak : officialSpeak;
		speak(str);
	}

	public CommonPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
	}

	public CommonPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	private int min;
	private int max;
	private int index;

	private int cycleSize;
	private int itemHeight;
	private int radix;

	private void initDefaults() {
		loop = false;
		cycleSize = -1;
		radix = 10;
		itemHeight = 25;
	}

	private int inputNumber = 0;
	private boolean inputPending = false;
	private Handler timeoutHandler = new Handler();
	Runnable inputTimeout = null;

	Object inputLock = new byte[0];

	private synchronized void inputDigit(int digit) {
		// A timeout that is still scheduled means entry is in progress, so the digit is appended;
		// otherwise it starts a new number.
		if (cancelInputTimeout())
			inputNumber = inputNumber * 10 + digit;
		else
			inputNumber = digit;
		inputPending = true;
		// Commits at once when appending another digit would pass max and negating could not get
		// under min. Example with min 0 and max 20: typing 3 commits, because 30 > 20. Typing 1
		// waits, and a following 5 makes 15, which then commits.
		if (inputNumber * 10 > max && -inputNumber < min)
			commitInput();
		else {
			scheduleInputTimeout();
		}
	}

	private void cancelPending() {
		SpeakManager.getInstance().stopSpeaking();
		synchronized (pendingLock) {
			// Only a follow-up that PendingSpeakRunnable has already posted sits in the handler.
			// Clearing pendingSpeak makes one that fires later skip its post.
			if (hasPending)
				handler.removeCallbacks(pendingSpeak);
			pendingSpeak = null;
			hasPending = false;
		}
	}

	private void refreshText() {
		if (items != null) {
			// index is used directly as an array position, so min..max must lie inside the bounds
			// of items.
			setText(items[index]);
		} else
			setText("" + index);
	}

	private void toggleSign() {
		// The sign toggles only while digit entry is pending, and the negated number is committed
		// at once rather than waiting for the timeout.
		if (cancelInputTimeout()) {
			inputNumber = -inputNumber;
			commitInput();
		}
	}

	/**
	 * Returns true only if a timeout was still scheduled, and callers read that as digit entry
	 * being in progress.
	 */
	private boolean cancelInputTimeout() {
		synchronized (inputLock) {
			if (inputTimeout == null)
				return false;
			timeoutHandler.removeCallbacks(inputTimeout);
			inputTimeout = null;
			return true;
		}
	}

	private void scheduleInputTimeout() {
		inputTimeout = new InputTimeoutRunnable(this);
		timeoutHandler.postDelayed(inputTimeout, 3000);
	}

	final boolean commitInput() {
		// An out-of-range number is not applied, and inputPending stays set.
		if (inputPending && inputNumber >= min && inputNumber <= max) {
			setCurrentIndex(inputNumber);
			inputPending = false;
			return true;
		} else
			return false;
	}

	public String currentItemText() {
		if (items != null) {
			return items[index];
		}
		return "" + index;
	}

	public void moveBy(int offset) {
		setCurrentIndex(index + offset);
	}

	public synchronized boolean confirmPendingInput() {
		// True when no entry was pending; otherwise, whether the typed number was committed.
		return !cancelInputTimeout() || commitInput();
	}

	private KeyDispatcher keyHelper = new KeyDispatcher();

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The dispatcher arms its long-press timer and lets an external key listener consume the
		// key first.
		if (keyHelper.handleKeyDown(this, keyCode, event))
			return true;

		boolean processed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			moveBy(-1);
			processed = true;
			CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			moveBy(1);
			processed = true;
			CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
		}
		return processed;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyHelper.handleKeyUp(this, keyCode, event))
			return true;

		int digit;
		Log.d("xw", "keyCode:" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_0:
			digit = 0;
			break;
		case KeyEvent.KEYCODE_1:
			digit = 1;
			break;
		case KeyEvent.KEYCODE_2:
			digit = 2;
			break;
		case KeyEvent.KEYCODE_3:
			digit = 3;
			break;
		case KeyEvent.KEYCODE_4:
			digit = 4;
			break;
		case KeyEvent.KEYCODE_5:
			digit = 5;
			break;
		case KeyEvent.KEYCODE_6:
			digit = 6;
			break;
		case KeyEvent.KEYCODE_7:
			digit = 7;
			break;
		case KeyEvent.KEYCODE_8:
			digit = 8;
			break;
		case KeyEvent.KEYCODE_9:
			digit = 9;
			break;
		case KeyEvent.KEYCODE_STAR:
			toggleSign();
			return true;
		case KeyEvent.KEYCODE_POUND:
			confirmPendingInput();
			return true;
		default:
			return false;
		}
		SpeakManager.getInstance().speak(String.valueOf(digit));
		inputDigit(digit);
		return true;
	}

	private ValueFormatter formatter = null;
	private BoundaryLabeler boundaryLabeler = null;

	@SuppressWarnings("unused")
	private PickerCallback pickerCallback = null;
	/**
	 * Keeps the listener out of View's own key dispatch. It is consulted from onKeyDown and
	 * onKeyUp through keyHelper instead.
	 */
	@Override
	public void setOnKeyListener(android.view.View.OnKeyListener onKeyListener) {
		keyHelper.setKeyListener(onKeyListener);
	}
}
