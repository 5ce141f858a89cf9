/*
 * Opens the guide screen as a forced guide with a version and guide text. Once the main looper has
 * run, the text should have been spoken, the version stored under the given identifier in default
 * preferences, and the screen finishing.
 */
package com.elvator.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.elvator.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonGuideActivityTest {

	@Test
	public void speaksTheGuideThenRecordsThatItWasShownAndCloses() {
		TestSupport.connectSpeech();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonGuideActivity.class)
				.putExtra("paramAppName", "示例社区").putExtra("paramActName", "论坛")
				.putExtra("paramIsForced", true).putExtra("paramActIden", "forum_guide")
				.putExtra("paramActVer", 3).putExtra("paramGuide", "上下滑动选择版块");
		CommonGuideActivity activity = Robolectric.buildActivity(CommonGuideActivity.class, intent).setup().get();
		// Runs posted work, including what follows the guide's speech.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TestSupport.spoken().contains("上下滑动选择版块"));
		// A forced guide is recorded, and closes, only once its text has been spoken through.
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("forum_guide", -1));
		assertTrue(activity.isFinishing());
	}
}
