/*
 * Confirm dialog for the disclaimer, with fixed texts for the left-swipe quit hint, the
 * right-swipe agree hint, the confirmation and going back. BlinkLoginActivity.showLicense sends
 * its result to LicenseListener.
 */
package com.elvator.group;

import android.content.Context;

import com.elvator.support.dialog.ConfirmDialog;

class LicenseDialog extends ConfirmDialog {
	final BlinkLoginActivity activity;

	LicenseDialog(BlinkLoginActivity activity, Context context, String text) {
		super(context, text);
		this.activity = activity;
	}
	
	@Override
	public void onReady() {
		super.onReady();
	}
	
	@Override
	public String getLeftText() {
		return "左滑退出";
	}

	@Override
	public String getRightText() {
		return "右滑同意";
	}

	@Override
	public String getConfirmText() {
		return "已经同意免责申明,欢迎使用示例社区";
	}

	@Override
	public String getBackText() {
		return "退出示例社区";
	}
}
