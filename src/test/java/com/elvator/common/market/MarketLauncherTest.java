/*
 * Checks that market detection depends on whether the package manager knows the QA activity.
 * Opening it should start that component with this app's package name and display name as extras.
 */
package com.elvator.common.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketLauncherTest {

	@Test
	public void opensTheMarketPageOfThisAppOnceTheMarketIsInstalled() {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName qa = new ComponentName("com.elvator.market", "com.elvator.market.ApkQAActivity");
		// The fresh package manager has no such activity yet.
		assertFalse(MarketLauncher.isMarketQAInstalled(app));

		shadowOf(app.getPackageManager()).addActivityIfNotPresent(qa);
		assertTrue(MarketLauncher.isMarketQAInstalled(app));
		MarketLauncher.openMarketQA(app);
		// The started intent is read back from the application's record of started activities; the
		// activity itself is not run.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(qa, opened.getComponent());
		assertEquals("com.elvator.group", opened.getStringExtra("packageName"));
		assertEquals("示例社区", opened.getStringExtra("appName"));
	}
}
