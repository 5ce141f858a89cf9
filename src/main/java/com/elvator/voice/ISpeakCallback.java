package com.elvator.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told when a request given to IVoiceService.speak ends; result 0 means it was spoken through.
 */
public interface ISpeakCallback extends IInterface {
	void onSpeakResult(int index, int result) throws RemoteException;
}
