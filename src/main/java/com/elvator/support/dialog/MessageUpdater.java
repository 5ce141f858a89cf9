/*
 * Rebuilds the dialog message from the task name and progress, reading both fields at run time
 * rather than at post time, e.g. 正在上传,进度:40%.
 */
package com.elvator.support.dialog;

class MessageUpdater implements Runnable {
	final ProgressTaskDialog dialog;

	MessageUpdater(ProgressTaskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.setMessage("正在" + dialog.taskName + ",进度:"
				+ dialog.progress + "%");
	}
}
