package com.elvator.voice;

import android.os.Binder;
import android.os.IBinder;

/**
 * The app's side of ISettingsCallback, handed to IVoiceService.registerSettingsCallback.
 */
public abstract class SettingsCallbackStub extends Binder implements ISettingsCallback {
	@Override
	public IBinder asBinder() {
		return this;
	}
}
