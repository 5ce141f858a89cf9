/*
 * Checks that Robolectric boots the app's own GroupApplication from the manifest and resolves its
 * string resources, by reading app_name through the running application.
 */
package com.elvator.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupApplicationTest {

	@Test
	public void loadsTheAppsManifestAndResources() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GroupApplication);
		assertEquals("示例社区", app.getString(R.string.app_name));
	}
}
