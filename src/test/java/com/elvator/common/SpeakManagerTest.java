/*
 * Checks SpeakManager's bind-on-request path against the speech service registered for binding.
 * The first request while no service is connected starts a bind and fails, so its follow-up never
 * runs. Once the connection callback has passed the bound service in, the next request is spoken
 * and its follow-up runs when the main looper idles.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.elvator.phoneapp.SpeakServiceStandIn;
import com.elvator.voice.IVoiceService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SpeakManagerTest {

	@Test
	public void bindsTheServiceSpeaksThroughItAndRunsTheFollowUpWhenItAnswersZero() {
		final Application app = RuntimeEnvironment.getApplication();
		// Binding to the speech component will now return this service instance.
		shadowOf(app).setComponentNameAndServiceForBindService(SpeakServiceStandIn.COMPONENT, new SpeakServiceStandIn());
		SpeakServiceStandIn.spoken.clear();
		// The list screen's connection hands the bound service to SpeakManager.
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				SpeakManager.getInstance().connect(IVoiceService.Stub.asInterface(binder), app, this);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};
		// Starts with no service and gives the manager this connection for the bind that the first
		// request makes.
		SpeakManager.getInstance().connect(null, app, connection);
		// SpeakManager outlives a test, and binds again only 2 s after its last bind.
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		// A one-element array, so the lambda can record that it ran.
		final boolean[] ran = {false};
		Runnable followUp = () -> ran[0] = true;

		// Not yet connected: the request binds the service and fails, so nothing follows.
		SpeakManager.getInstance().speakQueuedThenRun("你好", followUp);
		// Idling delivers onServiceConnected, which connects SpeakManager to the bound service.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ran[0]);
		assertTrue(SpeakServiceStandIn.spoken.isEmpty());

		SpeakManager.getInstance().speakQueuedThenRun("你好", followUp);
		// The text reaches the service straight away, after the [dm29] tag.
		assertEquals("[dm29]你好", SpeakServiceStandIn.spoken.get(0));
		shadowOf(Looper.getMainLooper()).idle();
		// The follow-up runs only once the looper has run, after the service answered zero.
		assertTrue(ran[0]);
	}
}
