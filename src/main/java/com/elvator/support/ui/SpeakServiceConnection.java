/*
 * Bridges the bind call in CommonListActivity.onCreate to the speech stack. On connect it converts
 * the binder to IVoiceService, stores it in the static speakService, hands it to SpeakManager and
 * then calls onServiceReady. On disconnect it clears that field and passes null to
 * SpeakManager.connect.
 */
package com.elvator.support.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elvator.common.SpeakManager;

class SpeakServiceConnection implements ServiceConnection {
	final CommonListActivity activity;
	
	SpeakServiceConnection(CommonListActivity activity) {
		this.activity = activity;
	}

	public void onServiceConnected(ComponentName className, IBinder service) {
		CommonListActivity.speakService = com.elvator.voice.IVoiceService.Stub.asInterface(service);
		SpeakManager.getInstance().connect(CommonListActivity.speakService, activity, activity.speakServiceConnection);
		activity.onServiceReady();
	}

	public void onServiceDisconnected(ComponentName className) {
		CommonListActivity.speakService = null;
		SpeakManager.getInstance().connect(CommonListActivity.speakService, activity, activity.speakServiceConnection);
	}

}
