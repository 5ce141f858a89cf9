/*
 * Work and outcome hooks for ProgressTaskDialog: a runTask result of 0 means success, and
 * returning true from handleError or onComplete suppresses the default speech.
 */
package com.elvator.support.dialog;

public interface TaskCallback {
	public Integer runTask();

	public boolean handleError(int errorCode);

	public boolean onComplete();

	void cancel();
}
