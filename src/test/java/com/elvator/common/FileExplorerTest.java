/*
 * Builds a small folder tree under external storage and opens the file picker there, set to show
 * only .txt files. It then moves through the picker with D-pad keys and checks that the chosen
 * file's absolute path comes back in the result.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import com.elvator.TestSupport;
import java.io.File;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {

	/**
	 * Sends a key down, then a key up, then runs waiting main-looper work, so list changes posted
	 * by the explorer are applied before the next check.
	 */
	private static void press(Activity activity, int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensAFolderAndReturnsThePickedFile() throws IOException {
		TestSupport.connectSpeech();
		File library = new File(Environment.getExternalStorageDirectory(), "library");
		File novels = new File(library, "novels");
		novels.mkdirs();
		File book = new File(novels, "三国.txt");
		book.createNewFile();
		new File(library, "notes.doc").createNewFile();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorer.class)
				.putExtra("InvokeType", 3).putExtra("Suffix", ".txt").putExtra("TargetPath", library.getPath());
		FileExplorer explorer = Robolectric.buildActivity(FileExplorer.class, intent).setup().get();
		// Only the folder is listed: notes.doc lacks the suffix.
		assertEquals(1, explorer.items.size());

		// One step down selects the folder and centre opens it; inside it, the book is the only
		// entry.
		press(explorer, KeyEvent.KEYCODE_DPAD_DOWN);
		press(explorer, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(1, explorer.items.size());
		assertEquals(book, ((FileEntry) explorer.items.get(0)).file);
		press(explorer, KeyEvent.KEYCODE_DPAD_DOWN);
		// Confirming a file, not a folder, ends the picker.
		press(explorer, KeyEvent.KEYCODE_DPAD_CENTER);

		assertTrue(explorer.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(explorer).getResultCode());
		// The result carries the file's absolute path under FilePathName.
		assertEquals(book.getAbsolutePath(), shadowOf(explorer).getResultIntent().getStringExtra("FilePathName"));
	}
}
