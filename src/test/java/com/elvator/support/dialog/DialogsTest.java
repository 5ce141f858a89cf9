/*
 * Checks the support dialogs on a PreferenceActivity under Robolectric: confirm, text edit, item
 * switcher and progress task. Tests drive the dialogs with synthetic key and touch events, then
 * idle the main looper so that posted work and speech run. Results are read through recorder,
 * which appends each listener call to results, and through what TestSupport records as spoken.
 * setUp reconnects speech and builds a fresh activity before each test.
 */
package com.elvator.support.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import com.elvator.TestSupport;
import com.elvator.group.PreferenceActivity;
import com.elvator.support.ViewIds;
import com.elvator.support.ui.CommonListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private CommonListActivity activity;
	private final List<Boolean> results = new ArrayList<>();
	/**
	 * Records each ResultListener call in order, and tests compare the whole list, so an extra or
	 * missing call fails them.
	 */
	private final ResultListener recorder = results::add;

	@Before
	public void setUp() {
		TestSupport.connectSpeech();
		activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
	}

	private static void press(Dialog dialog, int keyCode) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// Idling runs what the key handling posted before the test checks state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A quick horizontal stroke over the dialog. */
	private static void swipe(Dialog dialog, int fromX, int toX) {
		// Sends six events 10 ms apart: DOWN at i 0, MOVE for i 1 to 4, and UP at i 5. y stays at
		// 300 and x steps evenly, so 20 to 300 moves 56 px per step.
		for (int i = 0; i <= 5; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(1000, 1000 + 10 * i, action, fromX + (toX - fromX) * i / 5f, 300, 0);
			dialog.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void confirmAndBackReachTheListenerOnce() {
		ConfirmDialog dialog = new ConfirmDialog(activity, "确认删除吗");
		dialog.setListener(recorder);
		dialog.show();
		assertTrue(TestSupport.spoken().contains("确认删除吗,左划取消,右划确认"));
		// A right swipe confirms: the listener gets true and the dialog closes. The left swipe
		// below gives false.
		swipe(dialog, 20, 300);
		assertFalse(dialog.isShowing());

		dialog = new ConfirmDialog(activity, "确认删除吗");
		dialog.setListener(recorder);
		dialog.show();
		swipe(dialog, 300, 20);
		assertFalse(dialog.isShowing());
		assertEquals(List.of(true, false), results);
	}

	@Test
	public void editTextRefusesABrokenRuleAndAsksBeforeDiscarding() {
		// The settings menu's second row edits the forum signature: at most 60 characters.
		activity.getListView().performItemClick(null, 1, 0);
		EditTextDialog edit = (EditTextDialog) ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(ViewIds.editText)).setText("很".repeat(61));
		// Confirming with 61 characters keeps the dialog open and speaks both the limit and the
		// count.
		edit.findViewById(ViewIds.confirmButton).performClick();
		assertTrue(edit.isShowing());
		assertTrue(TestSupport.spoken().contains("您最多可以输入60个字符,您已输入61个字符"));

		// Back with changed text asks first; a left swipe there discards the change.
		edit.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertNotSame(edit, ask);
		assertTrue(TestSupport.spoken().contains("您已经对文本做出了修改,请确认是否需要保存."));
		// A left swipe on the question discards the change, so both dialogs close and fourm_sign
		// stays unset.
		swipe(ask, 300, 20);
		assertFalse(edit.isShowing());
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("fourm_sign", ""));
	}

	@Test
	public void itemSwitcherReturnsTheChosenItem() {
		SparseArray<String> years = new SparseArray<>();
		for (int year = 2000; year <= 2005; year++)
			years.put(year, year + "年");
		ItemSwitcherDialog dialog = new ItemSwitcherDialog(activity, "请选择入学年份", years);
		// Starts at key 2002, index 2. Down moves to a later year and up moves back: 2002, 2003,
		// 2004, 2003. So 2004 is spoken on the way and 2003 is the year chosen.
		dialog.setIndexForKey(2002);
		dialog.setListener(recorder);
		dialog.show();
		press(dialog, KeyEvent.KEYCODE_DPAD_DOWN);
		press(dialog, KeyEvent.KEYCODE_DPAD_DOWN);
		press(dialog, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(TestSupport.spoken().contains("2004年"));
		// Center confirms, so the listener gets a single true.
		press(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(List.of(true), results);
		assertEquals(2003, years.keyAt(dialog.getIndex()));
	}

	private void runTask(int code) {
		new ProgressTaskDialog(activity, "登录", "登录").execute("", new DefaultTaskCallback() {
			@Override
			public Integer runTask() {
				return code;
			}
		});
		// Polls up to 200 times, 10 ms apart, for about two seconds, idling the looper each round.
		// It stops once 登录成功 or 登录失败 has been spoken. If neither is ever spoken, the loop just
		// ends and the assertions that follow fail.
		for (int i = 0; i < 200 && !TestSupport.spoken().matches(".*登录(成功|失败).*"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	@Test
	public void progressTaskSpeaksSuccessOrFailure() {
		// Code 0 ends in 登录成功 and closes the progress dialog; code 3 ends in 登录失败.
		runTask(0);
		assertTrue(TestSupport.spoken(), TestSupport.spoken().contains("正在登录"));
		assertTrue(TestSupport.spoken().contains("登录成功"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		TestSupport.connectSpeech();
		runTask(3);
		assertTrue(TestSupport.spoken().contains("登录失败"));
	}
}
