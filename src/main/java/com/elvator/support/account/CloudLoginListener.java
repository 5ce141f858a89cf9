/*
 * Answers the download prompt from loginWithCheck. A confirmed dialog queues the cloud app with
 * the market download service; a declined one does nothing.
 */
package com.elvator.support.account;

import android.app.Activity;

import com.elvator.support.dialog.ResultListener;

class CloudLoginListener implements ResultListener {
	final CloudLoginHelper helper;
	final Activity activity;
	
	CloudLoginListener(CloudLoginHelper helper, Activity activity) {
		this.helper = helper;
		this.activity = activity;		
	}
	
	@Override
	public void onResult(boolean ok) {
		if(ok) {
			CloudLoginHelper.startDownloadService(this.activity, "com.elvator.cloud", "点明云服务", "点明云服务.apk");
		}
	}
}
