package com.elvator.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Stops the reader's speech when a call rings, is answered or is dialled, so that it does not
 * talk over the call.
 */
public class CallStateReceiver extends BroadcastReceiver {
	final ContentDetailView view;

	public CallStateReceiver(ContentDetailView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())
				|| TelephonyManager.EXTRA_STATE_RINGING.equals(state)
				|| TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			SpeakManager.getInstance().stopSpeaking();
		}
	}
}
