/*
 * Robolectric tests of the voice settings pages, run through AppRun. choose clicks a row and then
 * an option in the list it opens; select clicks a row, takes the start-for-result request the
 * click recorded, builds the SelectorWidget from that intent, presses DOWN and CENTER in it, and
 * feeds its result back to the host. Each test checks the rows shown and the full
 * VoiceParams.speakingPrefix, and closes the run in finally.
 */
package com.elvator.support.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.common.SelectorWidget;
import com.elvator.group.PreferenceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VoiceSettingsTest {

	/** Picks an option from the list that the row opens; the list then closes. */
	private static void choose(AppRun run, String row, String option) {
		run.click(row);
		run.click(option);
		// Lets the posted work of the click finish before the next row is clicked or read.
		run.settle();
	}

	/** Opens the selector from the row, moves it one step on, confirms, and hands its result back. */
	private static void select(AppRun run, String row) {
		run.click(row);
		ShadowActivity host = shadowOf(run.activity);
		// The widget is not started on its own; the test builds it from the recorded intent.
		ShadowActivity.IntentForResult request = host.getNextStartedActivityForResult();
		SelectorWidget widget = Robolectric.buildActivity(SelectorWidget.class, request.intent).setup().get();
		widget.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
		widget.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		// Passes the widget's code and intent to the host as the answer to that same request.
		host.receiveResult(request.intent, shadowOf(widget).getResultCode(), shadowOf(widget).getResultIntent());
		run.settle();
	}

	@Test
	public void optionsChosenFromTheSettingsMenuAreStoredAndVoiced() throws Exception {
		AppRun run = new AppRun().start(PreferenceActivity.class);
		try {
			run.click("独立语音设置");
			choose(run, "发音人", "晓燕");
			// The prefix already changes after the first choice, not only once all are made.
			assertTrue(VoiceParams.speakingPrefix.startsWith("[m3][s4]"));
			choose(run, "数字读法", "按数值方式");
			choose(run, "英文读法", "字母发音");
			choose(run, "朗读风格", "一字一顿");
			choose(run, "音效", "回声");
			// Each option list has closed, leaving the settings page on top.
			assertEquals("独立语音设置", run.top().getTitle());
			assertEquals("[发音人 / 晓燕（女声）][发音速度 / 4][发音音量 / 8][发音音调 / 5][数字读法 / 按数值方式读数字]"
					+ "[英文读法 / 字母发音方式][朗读风格 / 一字一顿][音效 / 回声]", run.rows());
			assertEquals("[m3][s4][v8][t5][n2][h1][f0][e2]", VoiceParams.speakingPrefix);
		} finally {
			run.close();
		}
	}

	@Test
	public void speedVolumeAndPitchComeBackFromTheSelector() throws Exception {
		AppRun run = new AppRun().start(InVoiceSettingActivity.class);
		try {
			select(run, "速度");
			select(run, "音量");
			select(run, "音调");
			assertTrue(run.rows(), run.rows().contains("[发音速度 / 5][发音音量 / 9][发音音调 / 6]"));
			// Every position of the prefix is checked, not only the three changed values.
			assertEquals("[m4][s5][v9][t6][n0][h0][f1][e0]", VoiceParams.speakingPrefix);
			assertTrue(TestSupport.spoken().contains("音调设置成功"));
			// The settings list is the first page: back closes the activity.
			run.activity.onBackPressed();
			assertTrue(run.activity.isFinishing());
		} finally {
			run.close();
		}
	}
}
