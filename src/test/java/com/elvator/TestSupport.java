package com.elvator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.elvator.common.SpeakManager;
import com.elvator.phoneapp.SpeakServiceStandIn;
import com.elvator.voice.IVoiceService;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the speech service as the app finds it when its launcher has started. */
public final class TestSupport {

	/**
	 * Registers a fresh speech stand-in for binding and connects SpeakManager to it, as the list
	 * screen's service connection does; clears what was spoken before.
	 */
	public static SpeakServiceStandIn connectSpeech() {
		Application app = RuntimeEnvironment.getApplication();
		SpeakServiceStandIn service = new SpeakServiceStandIn();
		shadowOf(app).setComponentNameAndServiceForBindService(SpeakServiceStandIn.COMPONENT, service);
		SpeakManager.getInstance().connect(IVoiceService.Stub.asInterface(service), app, null);
		SpeakServiceStandIn.spoken.clear();
		shadowOf(app).clearStartedServices();
		return service;
	}

	/** Everything asked of the speech service so far: bound speak() texts, then speakNow intents. */
	public static String spoken() {
		List<String> all = new ArrayList<>(SpeakServiceStandIn.spoken);
		List<Intent> started = null;
		while (started == null) {
			try {
				started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
			} catch (ConcurrentModificationException e) {
				// A request thread started the speech service while the list was read: read it again.
			}
		}
		for (Intent intent : started) {
			if (intent.hasExtra("speakNow"))
				all.add(intent.getStringExtra("speakNow"));
		}
		return String.join("|", all);
	}
}
