/*
 * TaskCallback with no work: runTask reports 0, and handleError and onComplete return false, so
 * ProgressTask speaks its own result line.
 */
package com.elvator.support.dialog;

import com.elvator.support.AppUtil;

public class DefaultTaskCallback implements TaskCallback {

	@Override
	public Integer runTask() {
		return 0;
	}

	@Override
	public boolean handleError(int errorCode) {
		return false;
	}

	@Override
	public void cancel() {
		AppUtil.speak("取消");
	}

	@Override
	public boolean onComplete() {
		return false;
	}

}
