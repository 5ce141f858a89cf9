package com.elvator.phoneapp;

import android.content.ComponentName;
import android.os.RemoteException;

import com.elvator.voice.ISettingsCallback;
import com.elvator.voice.ISpeakCallback;
import com.elvator.voice.IVoiceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the speech-service app (package com.elvator.phoneapp, action
 * com.elvator.phoneapp.SpeakServiceForApp), another app that cannot be had here. It speaks
 * nothing: each text given to speak() is added to {@link #spoken}, and the request is at once
 * reported as spoken through, onSpeakResult(index, 0). Settings answer their defaults.
 *
 * A run registers it as the bound service, in a Robolectric test:
 *   shadowOf(application).setComponentNameAndServiceForBindService(SpeakServiceStandIn.COMPONENT,
 *       new SpeakServiceStandIn());
 * How a test reads what was spoken:
 * - through the bound service (SpeakManager.speak, speakQueuedText, speakQueuedThenRun, ...):
 *   SpeakServiceStandIn.spoken, texts with their tags (e.g. "[dm29]确定"); clear() it between steps;
 * - through startService intents (SpeakManager.speakNow, which every list screen's announcement
 *   uses; speakNowWithExplanation; ExtraCommand removeUserKeyIfExpired or onGesture with
 *   GestureId): shadowOf(application).getAllStartedServices(), each intent's extras.
 */
public class SpeakServiceStandIn extends IVoiceService.Stub {
	public static final ComponentName COMPONENT = new ComponentName("com.elvator.phoneapp",
			"com.elvator.phoneapp.SpeakServiceForApp");

	public static final List<String> spoken = Collections.synchronizedList(new ArrayList<String>());

	private int nextIndex = 0;

	@Override
	public int speak(int type, String text, int mode, ISpeakCallback callback) throws RemoteException {
		int index = nextIndex++;
		spoken.add(text);
		if (callback != null)
			callback.onSpeakResult(index, 0);
		return index;
	}

	@Override
	public void setIntParam(int key, int value) {
	}

	@Override
	public void setStringParam(int key, String value) {
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		return defValue;
	}

	@Override
	public void registerSettingsCallback(ISettingsCallback callback) {
		// Its settings never change, so the callback is never told.
	}

	@Override
	public void playEffect(int effect, boolean beep) {
	}

	@Override
	public void playEffectWithParams(int effect, float volume, float balance, boolean beep) {
	}

	@Override
	public void stop() {
	}
}
