package com.elvator.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told when the speech service's settings change.
 */
public interface ISettingsCallback extends IInterface {
	void onSettingsChanged() throws RemoteException;
}
