package com.elvator.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The app's copy of the speech service's contract (the service is another app, package
 * com.elvator.phoneapp), with only the calls the app makes. speak returns a request index, or -1,
 * and reports onSpeakResult(index, 0) to the callback when the text was spoken through.
 */
public interface IVoiceService extends IInterface {

	int speak(int type, String text, int mode, ISpeakCallback callback) throws RemoteException;

	void setIntParam(int key, int value) throws RemoteException;

	void setStringParam(int key, String value) throws RemoteException;

	boolean getBoolean(String key, boolean defValue) throws RemoteException;

	void registerSettingsCallback(ISettingsCallback callback) throws RemoteException;

	void playEffect(int effect, boolean beep) throws RemoteException;

	void playEffectWithParams(int effect, float volume, float balance, boolean beep) throws RemoteException;

	void stop() throws RemoteException;

	/**
	 * A service's binder implements this; asInterface turns the binder handed to
	 * onServiceConnected back into the service.
	 */
	public static abstract class Stub extends Binder implements IVoiceService {
		private static final String DESCRIPTOR = "com.elvator.voice.IVoiceService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Null for a null binder, or for one that does not carry this interface.
		 */
		public static IVoiceService asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IVoiceService ? (IVoiceService) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
