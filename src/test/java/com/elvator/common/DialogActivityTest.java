/*
 * Opens the confirmation activity with a prompt and checks that it speaks the prompt with its
 * swipe hint. The centre key should finish it with RESULT_OK, and back should finish it with
 * RESULT_CANCELED.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import com.elvator.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

	@Before
	public void setUp() {
		TestSupport.connectSpeech();
	}

	private DialogActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
				.putExtra("PromptString", "发现新版本,是否更新?");
		return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
	}

	@Test
	public void speaksThePromptAndConfirmGivesOk() {
		DialogActivity activity = open();
		// The prompt is spoken after an [n1] tag, with the swipe hint added at the end.
		assertTrue(TestSupport.spoken().contains("[n1]发现新版本,是否更新?右划确定,左划取消！"));

		// Only a key up is sent, so confirming has to happen on key up alone.
		activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void backGivesCanceled() {
		DialogActivity activity = open();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
