/*
 * Activity that lets the user pick up to three integer values in turn, using vertical swipes or
 * the prev and next keys, with speech and vibration feedback. Slot 0 of the start, end and current
 * arrays holds the value being edited; slots 1 to 3 hold each selector's own range and value,
 * copied in and out as confirmSelection and onBackPressed move between selectors. Intent flags
 * choose an optional preview (speech rate, volume or pitch, or stream volume with a ringtone) or
 * date handling, where the day range follows the chosen year and month. Confirming the last
 * selector returns SelectResult values; backing out of the first cancels.
 */
package com.elvator.common;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectorWidget extends TouchFormActivity {
	
	AudioManager audioManager;
	/**
	 * The stream changed by the volume preview: the requested stream in size mode, or the music
	 * stream in in-call mode.
	 */
	int streamType;
	TextView valueText;

	/**
	 * The vertical distance between startY and currentY drives the distance-based value methods.
	 */
	int startX;
	int startY;
	int currentX;
	int currentY;
	
	/**
	 * Step count of the last value computation: whole SWIPE_THRESHOLD units of drag, or the delta
	 * passed in.
	 */
	private int swipeSteps;
	int touchStartValue;

	private int selectorCount;
	/**
	 * 1-based index of the selector being edited; slot 0 of the arrays mirrors it.
	 */
	int currentSelector;
	private int streamTypeExtra;
	
	protected List selectorHistory = new ArrayList();
	/**
	 * Index 0 is the working copy and indices 1 to 3 belong to the selectors, so four entries
	 * cover up to three selectors.
	 */
	int[] startValues = new int[4];
	int[] endValues = new int[4];
	int[] currentValues = new int[4];
	String[] counterPrompts = new String[4];
	String[] promptSuffixes = new String[4];
    
	private boolean specialVoiceSpeed = false;
	private boolean specialVoiceSpeedB = false;
	boolean specialVoiceSize = false;
	boolean nextValueWithLimit = false; // 上下键用浮动模式，达到上下限后不会跳转，而是停留在上下限的位置
	private boolean specialVoiceVolume = false; //用于语音播报音量调整
	private boolean specialVoicePitch = false; //用于语音播报音调调整
	private boolean specialDate = false; //用于日期修改
	private boolean specialVoiceVolumeInCall = false; //用于调整通话时候的音量

	private Ringtone ringtone;
	
	/**
	 * Drops the reference after stopping, so the next preview creates a fresh ringtone.
	 */
	final void stopRingtone() {
		if (ringtone != null) {
			ringtone.stop();
			ringtone = null;
		}
	}
	
	/**
	 * Plays audible feedback for the working value according to the first special flag that is
	 * set; with no flag set, it does nothing.
	 */
	final void previewValue() {
		final int value = currentValues[0];
		
		if (specialVoiceSpeed) {
			SpeakManager.getInstance().sendSpeakParam(0, "[s"+value+"]" );
		} else if (specialVoiceSpeedB) {
			SpeakManager.getInstance().sendSpeakParam(0, "[s"+value+"]" );
		} else if(specialVoiceVolume) {
			SpeakManager.getInstance().speak("[v"+value+"]这是一段语音的测试");
		} else if (specialVoicePitch) {
			SpeakManager.getInstance().speak("[t"+value+"]这是一段语音的测试");
		} else if (specialVoiceSize) {
			Uri uri = null;
			switch(streamTypeExtra) {
				case AudioManager.STREAM_RING:
					uri = android.provider.Settings.System.DEFAULT_RINGTONE_URI;
					break;
				case AudioManager.STREAM_NOTIFICATION:
					uri = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI;
					break;
				case AudioManager.STREAM_ALARM:
					uri = android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI;
					break;
				case AudioManager.STREAM_MUSIC:
					uri = android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI;
					// Music volume is never set below 2: a working value of 0 or 1 is raised to 2
					// in slot 0 itself before the volume is applied.
					if (currentValues[0] < 2) {
						currentValues[0] = 2;
					}
					break;
			}
			CallHelper.log("Util_", "valuechange:: " + streamType );
			audioManager.setStreamVolume(streamType, currentValues[0], 0);
			// A new ringtone starts only when none is playing, so quick changes adjust the volume
			// without restarting the sound.
			if (ringtone == null || !ringtone.isPlaying()) {
				ringtone = RingtoneManager.getRingtone(this.context, uri);
				if (null != ringtone) {
					ringtone.setStreamType(streamType);
					ringtone.play();
				}
			}
		} else if (specialVoiceVolumeInCall) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentValues[0], 0);
			SpeakManager.getInstance().speak("[v10]这是一段语音的测试");
		}

	}
	
	/**
	 * Saves the working value into the active selector. It then either loads the next selector's
	 * range and value into slot 0 and announces it, or, after the last selector, returns all
	 * values and finishes.
	 */
	final void confirmSelection() {
		
		if (currentSelector < selectorCount) {
			
			currentValues[currentSelector] = currentValues[0];
			currentSelector++;
			
			// On entering the third selector in date mode, the day range ends at the month's last
			// day, computed from the year in slot 1 and the 1-based month in slot 2. The stored
			// day and start are capped to it; for example, a February in a leap year gives 29, so
			// a stored day of 31 becomes 29.
			if (specialDate && currentSelector == 3) {
				Calendar c = Calendar.getInstance();
				c.set(currentValues[1], currentValues[2] - 1, 1);
				endValues[0] = c.getActualMaximum(Calendar.DATE);
				currentValues[0] = Math.min(currentValues[currentSelector], endValues[0]);
				startValues[0] = Math.min(startValues[currentSelector], endValues[0]);
			} else {
				currentValues[0] = currentValues[currentSelector];
				startValues[0] = startValues[currentSelector];
				endValues[0] = endValues[currentSelector];
			}

			valueText.setText("" + currentValues[0] + (promptSuffixes[currentSelector] != null ? promptSuffixes[currentSelector] : ""));
			// The spoken prompt is the optional counter prompt, then the tag and value, then the
			// optional suffix.
			String prompt = "[n2]" + currentValues[0];
			if (counterPrompts[currentSelector] != null) {
				prompt = counterPrompts[currentSelector] + prompt;
			}
			if (promptSuffixes[currentSelector] != null) {
				prompt = prompt + promptSuffixes[currentSelector];
			}
			
			SpeakManager.getInstance().speak(prompt);
			
		} else {

			Intent intent = new Intent();
			
			CallHelper.log("UtilBug", "currentSelector:" + currentSelector + ", 0:" + currentValues[0] + ", 1:" + currentValues[1]);
			// Here currentSelector equals selectorCount, so this saves the last working value
			// before the results are built.
			currentValues[currentSelector] = currentValues[0];
			
			intent.putExtra("SelectResult1", currentValues[1]);
			// Only as many results are put as there are selectors; SelectResult1 is always
			// present.
			if (selectorCount > 1) {
				intent.putExtra("SelectResult2", currentValues[2]);
			}
			if (selectorCount > 2) {
				intent.putExtra("SelectResult3", currentValues[3]);
			}
			setResult(RESULT_OK, intent);
			finish();
			
		}
		
	}

	/**
	 * Pixels of vertical drag per value step. Integer division truncates toward zero, so a
	 * 170-pixel drag is 2 steps and a -79-pixel drag is 0.
	 */
	final static int SWIPE_THRESHOLD = 80;
	/**
	 * Returns the working value moved by whole swipe steps, wrapping past either end to the other,
	 * or -1 when the drag is under one step. For example, with range 0..9, value 8 and a 240-pixel
	 * drag, there are 3 steps; 11 exceeds 9 and wraps to 0 + 2 - 1 = 1.
	 */
	int wrappedValueFromDistance() {
		int value = -1;
		
		swipeSteps = (currentY - startY) / SWIPE_THRESHOLD;
		if (swipeSteps != 0) {
			if (swipeSteps > 0) {
				value = currentValues[0] + swipeSteps;
				if (value > endValues[0]) {
					value = startValues[0] + (value - endValues[0]) - 1;
					// A jump larger than the whole range is clamped rather than wrapped again; for
					// example, in 0..9 with value 9 and 25 steps, 24 is clamped to 9.
					if (value < startValues[0]) {value = startValues[0];}
					if (value > endValues[0]) {value = endValues[0];}
				}
			} else { // negative swipeSteps
				value = currentValues[0] + swipeSteps;
				if (value < startValues[0]) {
					// Mirror of the upward wrap, where one below the start lands on the end. For
					// example, in 0..9 with value 1 and -3 steps, -2 wraps to 9 - 2 + 1 = 8.
					value = endValues[0] + (value - startValues[0]) + 1;
					if (value < startValues[0]) {value = startValues[0];}
					if (value > endValues[0]) {value = endValues[0];}
				}
			}
		}
		
		return value;
	}
	
	// 通过参数指定步长 
	int wrappedValueFromDelta(int step) {
		int value = -1;
		
		this.swipeSteps = step;
		if (this.swipeSteps != 0) {
			if (this.swipeSteps > 0) {
				value = currentValues[0] + this.swipeSteps;
				if (value > endValues[0]) {
					value = startValues[0] + (value - endValues[0]) - 1;
					if (value < startValues[0]) {value = startValues[0];}
					if (value > endValues[0]) {value = endValues[0];}
				}
			} else { // negative swipeSteps
				value = currentValues[0] + this.swipeSteps;
				if (value < startValues[0]) {
					value = endValues[0] + (value - startValues[0]) + 1;
					if (value < startValues[0]) {value = startValues[0];}
					if (value > endValues[0]) {value = endValues[0];}
				}
			}
		}
		return value;
	}
	
	// 通过参数指定步长，达到上下限停留在上下限的位置, 而不会跳到另一端 
	int clampedValueFromDelta(int step) {
		int value = -1;
		
		this.swipeSteps = step;
		if (this.swipeSteps != 0) {
			if (this.swipeSteps > 0) {
				value = currentValues[0] + this.swipeSteps;
				if (value > endValues[0]) {
					value = endValues[0];
				}
			} else { // negative swipeSteps
				value = currentValues[0] + this.swipeSteps;
				if (value < startValues[0]) {
					value = startValues[0];
				}
			}
		}
		return value;
	}
	
	/**
	 * Swipe version of the clamped move, using the same SWIPE_THRESHOLD steps as the wrapping
	 * version.
	 */
	int clampedValueFromDistance() {
		int value = -1;
		
		swipeSteps = (currentY - startY) / SWIPE_THRESHOLD;
		if (swipeSteps != 0) {
			if (swipeSteps > 0) {
				value = currentValues[0] + swipeSteps;
				if (value > endValues[0]) {
					value = endValues[0];
				}
			} else { // negative swipeSteps
				value = currentValues[0] + swipeSteps;
				if (value < startValues[0]) {
					value = startValues[0];
				}
			}
		}
		return value;
	}
	
	@Override
	public void onBackPressed() {
		
		// Past the first selector, this saves the working value and steps back to the previous
		// selector, reloading its range. On the first selector, it restores the stream volume in
		// size mode and cancels.
		if (currentSelector > 1) {
			
			currentValues[currentSelector] = currentValues[0];
			currentSelector--;
			
			currentValues[0] = currentValues[currentSelector];
			startValues[0] = startValues[currentSelector];
			endValues[0] = endValues[currentSelector];
			
			valueText.setText("" + currentValues[0] + (promptSuffixes[currentSelector] != null ? promptSuffixes[currentSelector] : ""));
			String prompt = "[n2]" + currentValues[0];
			if (counterPrompts[currentSelector] != null) {
				prompt = counterPrompts[currentSelector] + prompt;
			}
			if (promptSuffixes[currentSelector] != null) {
				prompt = prompt + promptSuffixes[currentSelector];
			}
			
			SpeakManager.getInstance().speak(prompt);
			
		} else {
			// 在退出前恢复原来音量
			if(specialVoiceSize){
				// Slot 1 keeps the first selector's last saved value, which for a single selector
				// is still its opening value, so preview volume changes are undone.
				audioManager.setStreamVolume(streamType, currentValues[1], 0);
				stopRingtone();
			}

			
			setResult(RESULT_CANCELED);
			finish();
			
		}
		
	}

	/**
	 * Reads the mode flags and up to three selectors' settings from the intent; the first
	 * selector's settings go into both slot 0 and slot 1. Missing ranges default to 0..9, and a
	 * missing current value defaults to the start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.selector_widget);
		
		Intent intent = getIntent();
		
		specialVoiceSpeed = intent.getBooleanExtra("SpecialForVoiceSpeed", false);
		specialVoiceSpeedB = intent.getBooleanExtra("SpecialForVoiceSpeed_b", false);
		specialVoiceSize = intent.getBooleanExtra("SpecialForVoiceSize", false);
		streamTypeExtra = intent.getIntExtra("SpecialForStreamType", -1);
		nextValueWithLimit = intent.getBooleanExtra("NextValueWithLimit", false);
		specialVoiceVolume = intent.getBooleanExtra("SpecialForVoiceVolume", false);
		specialVoicePitch = intent.getBooleanExtra("SpecialForVoicePitch", false);
		specialDate = intent.getBooleanExtra("SpecialForDate", false);
		specialVoiceVolumeInCall = intent.getBooleanExtra("specialForVoiceVolumeInCall", false);
		if (specialVoiceSize) {
			audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			streamType = streamTypeExtra;
		} else if (specialVoiceVolumeInCall) {
			audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			streamType = AudioManager.STREAM_MUSIC;
		}
		
		// The selector count defaults to 1, and editing always begins at selector 1.
		selectorCount = intent.getIntExtra("Selectors", 1);
		currentSelector = 1;
		
		startValues[0] = startValues[1] = intent.getIntExtra("StartValue1", 0);
		endValues[0] = endValues[1] = intent.getIntExtra("EndValue1", 9);
		currentValues[0] = currentValues[1] = intent.getIntExtra("CurrentValue1", startValues[0]);
		counterPrompts[0] = counterPrompts[1] = intent.getStringExtra("CounterPrompt1");
		promptSuffixes[0] = promptSuffixes[1] = intent.getStringExtra("PromptSuffix1");
		
		// The opening announcement is spoken only when a counter prompt is given.
		if (counterPrompts[1] != null) {
			SpeakManager.getInstance().speakNow(this, counterPrompts[0] + "[n2]" + currentValues[0] + (promptSuffixes[0] != null ? promptSuffixes[0] : ""));
		}

		if (selectorCount > 1) {
			startValues[2] = intent.getIntExtra("StartValue2", 0);
			endValues[2] = intent.getIntExtra("EndValue2", 9);
			currentValues[2] = intent.getIntExtra("CurrentValue2", startValues[2]);
			counterPrompts[2] = intent.getStringExtra("CounterPrompt2");
			promptSuffixes[2] = intent.getStringExtra("PromptSuffix2");
		}
		if (selectorCount > 2) {
			startValues[3] = intent.getIntExtra("StartValue3", 0);
			endValues[3] = intent.getIntExtra("EndValue3", 9);
			currentValues[3] = intent.getIntExtra("CurrentValue3", startValues[3]);
			counterPrompts[3] = intent.getStringExtra("CounterPrompt3");
			promptSuffixes[3] = intent.getStringExtra("PromptSuffix3");
		}

		valueText = (TextView)findViewById(IdRes.value_text);
		valueText.setText("" + currentValues[0] + (promptSuffixes[currentSelector] != null ? promptSuffixes[currentSelector] : ""));
		View selectorBody = findViewById(IdRes.selector_body);
        SelectorTouchListener listener = new SelectorTouchListener(this);
		selectorBody.setOnTouchListener(listener);
        // Hover listeners need API level 14; the hover listener also receives the touch listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            selectorBody.setOnHoverListener(new SelectorHoverListener(this, listener));
        }
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Confirm or Enter advances; prev and next move the working value by one, clamped or
		// wrapped according to NextValueWithLimit.
		if (keyCode == getConfirmKeyCode() || keyCode == getEnterKeyCode()) {
			confirmSelection();
		} else if (keyCode == getPrevKeyCode()) {
			int nextValue = -1;
			if (nextValueWithLimit) {
				nextValue = clampedValueFromDelta(-1);
			} else {
				nextValue = wrappedValueFromDelta(-1);
			}
			
			// A negative result means no step, and an unchanged value means a clamped move hit a
			// limit; neither is shown or announced, so only non-negative values can be reached by
			// keys.
			if (nextValue >= 0 && nextValue != currentValues[0]) {
				currentValues[0] = nextValue;
				valueText.setText("" + nextValue + (promptSuffixes[currentSelector] != null ? promptSuffixes[currentSelector] : ""));
				SpeakManager.getInstance().speak("[n2]" + nextValue + (promptSuffixes[currentSelector] != null ? promptSuffixes[currentSelector] : ""));
				CallHelper.vibrate(context);
                CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
				previewValue();
			}
		} else if (keyCode == getNextKeyCode()) {
			int nextValue = -1;
			if (nextValueWithLimit) {
				nextValue = clampedValueFromDelta(1);
			} else {
				nextValue = wrappedValueFromDelta(1);
			}

			
			if (nextValue >= 0 && nextValue != currentValues[0]) {
				currentValues[0] = nextValue;
				valueText.setText("" + nextValue + (promptSuffixes[currentSelector] != null ? promptSuffixes[currentSelector] : ""));
				SpeakManager.getInstance().speak("[n2]" + nextValue + (promptSuffixes[currentSelector] != null ? promptSuffixes[currentSelector] : ""));
				CallHelper.vibrate(context);
                CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
				previewValue();
			}
		}
		
		// Always passes the key on to the base class, which speaks the help text on Menu.
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Stops the preview ringtone once the page is no longer visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (ringtone != null) {
			ringtone.stop();
			ringtone = null;
		}
	}

}
