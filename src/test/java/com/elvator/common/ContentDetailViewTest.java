/*
 * Drives the text reader through real touch events on its text view, then checks where its cursor
 * and mark end up, what it says, and what reaches the clipboard. The drag and hold helpers share
 * one event clock, time, and each leaves a second after its last event before the next gesture
 * starts. Speech is connected again before each test, so lastSpoken sees only that test's output.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.elvator.TestSupport;
import com.elvator.common.view.CommonGestureListView;
import com.elvator.phoneapp.SpeakServiceStandIn;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailViewTest {

	/**
	 * Three lines of 5, 13 and 2 characters with two newlines between them: 5 + 1 + 13 + 1 + 2 =
	 * 22. That is the count the reader should announce on opening.
	 */
	static final String TEXT = "第一行文字\n电话13812345678\n结束";

	/**
	 * Event time in milliseconds, shared by every gesture and moved forward by the helpers.
	 */
	private long time = 10000;

	@Before
	public void setUp() {
		TestSupport.connectSpeech();
	}

	private ContentDetailView open(Intent intent) {
		return Robolectric.buildActivity(ContentDetailView.class, intent).setup().get();
	}

	private void touch(View view, int action, int x, int y) {
		// Down time is 0 and the event time comes from the shared clock; the event is recycled
		// once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A slow drag by (dx, dy), one step a second. */
	private void drag(View view, int dx, int dy) {
		touch(view, MotionEvent.ACTION_DOWN, 200, 50);
		// The move comes a full second after the down, which makes this a slow drag and not a
		// swipe.
		time += 1000;
		touch(view, MotionEvent.ACTION_MOVE, 200 + dx, 50 + dy);
		time += 100;
		touch(view, MotionEvent.ACTION_UP, 200 + dx, 50 + dy);
		// A second's gap before the next gesture, so the next gesture's events are not joined to
		// this one.
		time += 1000;
	}

	/** Holding the finger still for a second sets or ends the mark. */
	private void hold(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 200, 50);
		// Runs the main looper's delayed work for the second the finger stays down, which is when
		// the hold takes effect; the clock then moves on 1100 ms so the up event's time matches.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		time += 1100;
		touch(view, MotionEvent.ACTION_UP, 200, 50);
		time += 1000;
	}

	private static String lastSpoken() {
		// The text of the latest bound speak() call; this fails if nothing was spoken.
		return SpeakServiceStandIn.spoken.get(SpeakServiceStandIn.spoken.size() - 1);
	}

	@Test
	public void movesByCharacterAndLineAndCopiesTheMarkedRange() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailView.class)
				.putExtra("ContentDetail", TEXT).putExtra("TextSize", 14);
		ContentDetailView reader = open(intent);
		View text = reader.findViewById(IdRes.content_text);
		// On opening, the reader speaks the whole text followed by its character count.
		assertTrue(TestSupport.spoken(), TestSupport.spoken().contains(TEXT + ",共22个字符"));

		drag(text, 170, 2); // two steps right from the first character
		assertEquals(1, reader.cursorPos);
		// The character at index 1 is spoken alone, after the same tag that starts every reading
		// checked here.
		assertEquals("[dm29]一", lastSpoken());

		drag(text, 2, 90); // one line down
		// A 90 px drag down moves one line, and that line is read whole.
		assertEquals(1, reader.currentLine);
		assertTrue(lastSpoken().startsWith("[dm29]电话13812345678"));

		hold(text);
		int from = reader.markStart;
		// The first hold sets the mark at the cursor.
		assertEquals(reader.cursorPos, from);
		drag(text, 250, 2);
		int to = reader.cursorPos;
		assertTrue(to > from);
		// The second hold ends the mark and opens the option menu dialog.
		hold(text);
		CommonGestureListView menu = (CommonGestureListView) ShadowDialog.getLatestDialog().findViewById(IdRes.option_list_view);
		menu.performItemClick(null, 0, 0); // 替换复制所选内容

		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied range includes the character under the cursor, so the end index is to + 1.
		assertEquals(TEXT.substring(from, to + 1), clipboard.getText().toString());
		// Copying clears the mark to -1.
		assertEquals(-1, reader.markStart);
	}

	@Test
	public void readsTaggedLinesAndSelectsASpacedPhoneNumber() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailView.class)
				.putExtra("ContentDetail", "开始\n银行[=hang2]行走\n电话 138 1234 5678 结束").putExtra("TextSize", 14);
		ContentDetailView reader = open(intent);
		View text = reader.findViewById(IdRes.content_text);

		// The tagged character is read with its tag after each occurrence, even though the tag is
		// written only once.
		drag(text, 2, 90); // a line with the tagged character twice reads each one tagged once
		assertTrue(lastSpoken(), lastSpoken().startsWith("[dm29]银行[=hang2]行[=hang2]走"));

		drag(text, 2, 90);
		// The digit's index in plainText, which is the index space the cursor uses.
		int digit = reader.plainText.indexOf("138");
		// The drag is one 80 px step longer than the distance in characters, just as the 170 px
		// drag in the first test moved the cursor by one.
		drag(text, 80 * (digit - reader.cursorPos + 1), 2); // onto the number's first digit
		assertEquals(digit, reader.cursorPos);
		// Landing on any digit of the spaced number selects the whole number, spaces included.
		assertEquals("138 1234 5678", reader.getSelection());
		assertEquals("[dm29]138 1234 5678", lastSpoken());
	}

	@Test
	public void appendingToAnEmptyClipboardCopiesTheMarkedRange() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailView.class)
				.putExtra("ContentDetail", TEXT).putExtra("TextSize", 14);
		ContentDetailView reader = open(intent);
		View text = reader.findViewById(IdRes.content_text);

		hold(text);
		drag(text, 250, 2);
		hold(text);
		CommonGestureListView menu = (CommonGestureListView) ShadowDialog.getLatestDialog().findViewById(IdRes.option_list_view);
		// Item 1 appends to the clipboard; with an empty clipboard the result is the same as a
		// plain copy.
		menu.performItemClick(null, 1, 1); // 追加复制所选内容

		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		assertNotNull(clipboard.getText());
		// The range starts at 0 because the first hold happens before the cursor has moved.
		assertEquals(TEXT.substring(0, reader.cursorPos + 1), clipboard.getText().toString());
	}

	@Test
	public void withoutTextItSaysSoAndCloses() {
		// No ContentDetail extra is given, so the reader has nothing to read.
		ContentDetailView reader = open(new Intent(RuntimeEnvironment.getApplication(), ContentDetailView.class));
		assertTrue(reader.isFinishing());
		assertTrue(TestSupport.spoken().contains("没有可阅读的内容"));
	}
}
