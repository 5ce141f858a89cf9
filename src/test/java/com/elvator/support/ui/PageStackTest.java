/*
 * Robolectric test of the app's page stack inside one activity. swipe sends eleven touch events to
 * the list, a down, nine moves and an up, 8 ms apart at y 300; press dispatches a key as down then
 * up. Both settle afterwards. The test logs in, pushes two pages, and checks the top page,
 * stackLevel and spoken text as menus open and close by right swipe, menu key, back and left
 * swipe.
 */
package com.elvator.support.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.social.LetterListPage;
import com.elvator.social.MyCenterList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageStackTest {

	/** A quick one-finger stroke across the list, as its gesture listener receives the touches. */
	static void swipe(AppRun run, int fromX, int toX) {
		View list = run.activity.getListView();
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// x moves a tenth of the way per event: for 20 to 400, event 5 is at 210, and the
			// whole stroke takes 80 ms.
			MotionEvent event = MotionEvent.obtain(down, down + 8 * i, action, fromX + (toX - fromX) * i / 10f, 300, 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
		run.settle();
	}

	static void press(AppRun run, int keyCode) {
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		run.settle();
	}

	@Test
	public void pagesPushAndPopWithKeysAndSwipes() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.waitFor(() -> run.rows().contains("[发现"));
			// Later levels are checked relative to this one, not as absolute numbers.
			int menuLevel = run.activity.stackLevel;
			run.click("发现");
			run.waitPage(MyCenterList.class);
			run.click("站内信");
			run.waitPage(LetterListPage.class);
			// Each opened page adds one to the stack level.
			assertEquals(menuLevel + 2, run.activity.stackLevel);

			// Right swipe opens the page's menu; back pops it and speaks the page below.
			swipe(run, 20, 400);
			assertEquals("站内信菜单", run.top().getTitle());
			assertTrue(run.rows().startsWith("[管理屏蔽列表"));
			// Connected here, so the announcement checked next comes after the back key.
			TestSupport.connectSpeech();
			press(run, KeyEvent.KEYCODE_BACK);
			assertTrue(run.top() instanceof LetterListPage);
			assertTrue(TestSupport.spoken(), TestSupport.spoken().contains("站内信列表,"));

			// The menu key opens the same menu; a left swipe pops it.
			press(run, KeyEvent.KEYCODE_MENU);
			assertEquals("站内信菜单", run.top().getTitle());
			swipe(run, 400, 20);
			// The first left swipe pops the menu, the second the letter list.
			swipe(run, 400, 20);
			assertTrue(run.top() instanceof MyCenterList);
			assertTrue(TestSupport.spoken().contains("晨星圈发现与动态界面,"));
			assertEquals(menuLevel + 1, run.activity.stackLevel);

			press(run, KeyEvent.KEYCODE_BACK);
			assertEquals(menuLevel, run.activity.stackLevel);
			// Back at the menu level leaves the activity open; only the next back finishes it.
			assertFalse(run.activity.isFinishing());
			press(run, KeyEvent.KEYCODE_BACK);
			assertTrue(run.activity.isFinishing());
		} finally {
			run.close();
		}
	}
}
