/*
 * Drives the value picker activity with keys and touch. It checks what is spoken, the extras
 * returned on confirm, and, for the volume variant, the stream volume it previews and restores.
 * Selectors are confirmed one after another, and confirming the last one finishes the picker.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.elvator.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectorWidgetTest {

	@Before
	public void setUp() {
		TestSupport.connectSpeech();
	}

	/** A birthday picker: year, month, day. */
	private SelectorWidget open() {
		// Each selector has numbered extras for its start, end and current value; SpecialForDate
		// ties the day's range to the chosen year and month.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectorWidget.class)
				.putExtra("Selectors", 3).putExtra("SpecialForDate", true)
				.putExtra("StartValue1", 1950).putExtra("EndValue1", 2020).putExtra("CurrentValue1", 1990)
				.putExtra("CounterPrompt1", "年份").putExtra("PromptSuffix1", "年")
				.putExtra("StartValue2", 1).putExtra("EndValue2", 12).putExtra("CurrentValue2", 6)
				.putExtra("StartValue3", 1).putExtra("EndValue3", 31).putExtra("CurrentValue3", 31);
		return Robolectric.buildActivity(SelectorWidget.class, intent).setup().get();
	}

	private static void touch(View view, int action, int x, int y, long time) {
		MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void key(Activity activity, int keyCode) {
		// Only a key up is sent, so the widget has to act on key up alone.
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void changedValuesAreReturnedOnceEachSelectorIsConfirmed() {
		SelectorWidget widget = open();
		View body = widget.findViewById(IdRes.selector_body);

		// Down raises the year by one, from 1990 to 1991; centre confirms it and moves on to the
		// month.
		key(widget, KeyEvent.KEYCODE_DPAD_DOWN); // 1991
		key(widget, KeyEvent.KEYCODE_DPAD_CENTER);
		// Month: a slow drag 4 steps up (80 px a step), then a quick right swipe confirms.
		touch(body, MotionEvent.ACTION_DOWN, 100, 400, 1000);
		// The finger rises 320 px over a second. At 80 px a step that is four steps, and moving up
		// lowers the month from 6 to 2, as the result checks.
		touch(body, MotionEvent.ACTION_MOVE, 100, 80, 2000);
		touch(body, MotionEvent.ACTION_UP, 100, 80, 2100);
		touch(body, MotionEvent.ACTION_DOWN, 50, 200, 3000);
		// 250 px to the right within 150 ms counts as a quick swipe, not a drag, and confirms the
		// month.
		touch(body, MotionEvent.ACTION_MOVE, 250, 205, 3100);
		touch(body, MotionEvent.ACTION_UP, 300, 205, 3150);
		// February 1991 has 28 days, so the day 31 becomes 28.
		assertTrue(TestSupport.spoken().contains("[n2]28"));
		// Centre confirms the day, which is the last selector, so the picker finishes with all
		// three values.
		key(widget, KeyEvent.KEYCODE_DPAD_CENTER);

		assertTrue(widget.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(widget).getResultCode());
		Intent result = shadowOf(widget).getResultIntent();
		assertEquals(1991, result.getIntExtra("SelectResult1", 0));
		assertEquals(2, result.getIntExtra("SelectResult2", 0));
		assertEquals(28, result.getIntExtra("SelectResult3", 0));
	}

	@Test
	public void backOnTheFirstSelectorCancels() {
		SelectorWidget widget = open();
		widget.onBackPressed();
		assertTrue(widget.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(widget).getResultCode());
	}

	@Test
	public void backSwipeOnAVolumePickerRestoresTheVolume() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// The ring volume starts at 3, the same as CurrentValue1, so there is a value for
		// cancelling to put back.
		audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectorWidget.class)
				.putExtra("SpecialForVoiceSize", true).putExtra("SpecialForStreamType", AudioManager.STREAM_RING)
				.putExtra("StartValue1", 0).putExtra("EndValue1", 7).putExtra("CurrentValue1", 3);
		SelectorWidget widget = Robolectric.buildActivity(SelectorWidget.class, intent).setup().get();
		View body = widget.findViewById(IdRes.selector_body);

		key(widget, KeyEvent.KEYCODE_DPAD_DOWN); // previews 4
		// Moving the selection sets the stream volume at once, as a preview.
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
		// A quick left swipe on the only selector goes back.
		touch(body, MotionEvent.ACTION_DOWN, 300, 200, 1000);
		// 250 px to the left within 150 ms, a quick left swipe.
		touch(body, MotionEvent.ACTION_MOVE, 100, 205, 1100);
		touch(body, MotionEvent.ACTION_UP, 50, 205, 1150);

		assertTrue(widget.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(widget).getResultCode());
		// Cancelling puts back the volume the stream had on opening.
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
	}
}
