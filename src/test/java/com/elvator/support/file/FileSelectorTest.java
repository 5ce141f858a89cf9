/*
 * Robolectric tests that drive FileSelector and DirectorySelector with keys alone and check what
 * they speak and hand back. start builds an activity from an Intent carrying the extras, pick
 * finds a row by its title, moves the selection there with D-pad presses and clicks it, and press
 * sends each key as down then up and runs the main looper. Spoken notices are read through
 * TestSupport.spoken(), which setUp connects before each test.
 */
package com.elvator.support.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import com.elvator.TestSupport;
import com.elvator.common.ListItem;
import com.elvator.phoneapp.SpeakServiceStandIn;
import com.elvator.support.ui.CommonListActivity;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSelectorTest {

	private final File root = Environment.getExternalStorageDirectory();

	@Before
	public void setUp() {
		// Without this the spoken-notice assertions have nothing to read.
		TestSupport.connectSpeech();
	}

	private static void press(Activity activity, int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// Runs the work the key handlers posted, so the next read of the selected position or the
		// items sees its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves down to the row with the title and clicks it, as a user with the keys does. */
	private static void pick(CommonListActivity activity, String title) {
		List items = activity.getItems();
		int row = 0;
		// No bound: a title missing from the list ends in an IndexOutOfBoundsException from get.
		while (!title.equals(((ListItem) items.get(row)).getCommonTitle()))
			row++;
		// One row per press toward the target, e.g. selected 0 and target 2 gives two DOWN
		// presses; after 20 presses the click goes to whatever row is selected.
		for (int i = 0; i < 20 && activity.getListView().getSelectedPosition() != row; i++)
			press(activity, activity.getListView().getSelectedPosition() < row ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass points the caller's intent at the activity class; setup runs the activity
		// through create, start and resume.
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	@Test
	public void fileSelectorReturnsThePickedFileWithTheSuffix() throws Exception {
		File library = new File(root, "library");
		new File(library, "empty").mkdirs();
		File gone = new File(library, "gone");
		gone.mkdirs();
		File novels = new File(library, "novels");
		novels.mkdirs();
		File book = new File(novels, "三国.txt");
		book.createNewFile();
		new File(library, "notes.doc").createNewFile();

		FileSelector selector = start(FileSelector.class, new Intent().putExtra("dir", library.getPath()).putExtra("suffix", ".txt"));
		// Three rows: the three folders show, while notes.doc, lacking the .txt suffix, does not.
		assertEquals(3, selector.getItems().size());
		pick(selector, "empty");
		// The list stays open after this notice, so the next picks work on the same activity.
		assertTrue(TestSupport.spoken().contains("目录中没有符合要求的文件"));
		// A folder that can no longer be listed (here removed after the list was shown) gets the same notice.
		gone.delete();
		// Clearing keeps the earlier notice from satisfying the next check.
		SpeakServiceStandIn.spoken.clear();
		pick(selector, "gone");
		assertTrue(TestSupport.spoken().contains("目录中没有符合要求的文件"));
		pick(selector, "novels");
		pick(selector, "三国.txt");

		assertTrue(selector.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
		assertEquals(book.getAbsolutePath(), shadowOf(selector).getResultIntent().getStringExtra("file"));
	}

	@Test
	public void fileSelectorOnAnEmptyFolderReturnsTheReason() {
		File empty = new File(root, "nothing");
		empty.mkdirs();
		// No suffix extra is given, and the folder has no entries at all.
		FileSelector selector = start(FileSelector.class, new Intent().putExtra("dir", empty.getPath()));
		// The activity finishes during setup, with the reason in the "result" extra instead of a
		// path.
		assertTrue(selector.isFinishing());
		assertEquals("目录下没有符合要求的文件", shadowOf(selector).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void directorySelectorReturnsTheChosenFolder() {
		File music = new File(root, "music");
		// The jazz subfolder gives music a folder to list inside it.
		new File(music, "jazz").mkdirs();
		DirectorySelector selector = start(DirectorySelector.class, new Intent());
		// With an empty intent the first list offers storage roots, one of them titled 存储卡1.
		pick(selector, "存储卡1");
		pick(selector, "music");
		pick(selector, "选择此目录");

		assertTrue(selector.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
		assertEquals(music.getAbsolutePath(), shadowOf(selector).getResultIntent().getStringExtra("FilePathName"));
	}
}
