package com.elvator.voice;

import android.os.Binder;
import android.os.IBinder;

/**
 * The app's side of ISpeakCallback, handed to IVoiceService.speak.
 */
public abstract class SpeakCallbackStub extends Binder implements ISpeakCallback {
	@Override
	public IBinder asBinder() {
		return this;
	}
}
