package com.elvator.group;

import com.elvator.AppRun;
import com.elvator.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the start (not a test: surefire runs it only when named, see README "Start"):
 * the launcher under Robolectric against the backend stand-in, with the speech stand-in bound, as a
 * first start; it prints what the app speaks and the rows it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

	@Test
	public void start() throws Exception {
		AppRun run = new AppRun();
		try {
			run.start(BlinkLoginActivity.class);
			System.out.println("spoken: " + TestSupport.spoken());
			System.out.println("rows: " + run.rows());
		} finally {
			run.close();
		}
	}
}
