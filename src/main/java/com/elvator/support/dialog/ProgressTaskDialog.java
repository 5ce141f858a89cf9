/*
 * Progress dialog that runs a TaskCallback through a new ProgressTask on each execute call and
 * speaks its status. execute stores the callback, starts the task, shows the dialog and announces
 * the task. Progress and name changes post MessageUpdater to a Handler bound to the creating
 * thread's looper, where the message is rebuilt. Touches and key releases repeat the status aloud.
 * Cancelling sets cancelled, cancels the task with interruption and calls the callback's cancel;
 * the flag stops ProgressTask from speaking results or dismissing.
 */
package com.elvator.support.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elvator.common.SpeakManager;
import com.elvator.support.AppUtil;

import java.util.concurrent.Executors;

/**
 * 显示任务进度
 */
public class ProgressTaskDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
	/**
	 * Package-visible so MessageUpdater and ProgressTask can read it; 0 means no percentage is
	 * spoken.
	 */
	int progress = 0;

	boolean cancelled = false;
	protected String taskName;
	private Handler handler = new Handler();
	private ProgressTask task;
	Runnable messageUpdater = new MessageUpdater(this);
	TaskCallback callback;
	final Activity activity;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		speakStatus();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		cancelled = true; // 人为取消
		if (task != null && !task.isCancelled())
			task.cancel(true); // 人为取消
		if (callback != null)
			callback.cancel();
	}

	/**
	 * 朗读任务状态
	 */
	private void speakStatus() {
		if (taskName != null) {
			// e.g. progress 0 speaks 正在下载, while 40 speaks 正在下载,进度:40%.
			if (this.progress > 0)
				SpeakManager.getInstance().speak(
						"正在" + taskName + ",进度:" + progress + "%");
			else
				SpeakManager.getInstance().speak("正在" + taskName);
		}
	}

	/**
	 * Routing through runOnUiThread keeps dismissal on the UI thread whichever thread calls this.
	 */
	public void dismissOnUiThread() {
		activity.runOnUiThread(new DismissRunnable(this));
	}

	public ProgressTaskDialog(Activity activity, String title, String taskName) {
		super(activity);
		this.activity = activity;
		this.taskName = taskName;
		this.setTitle(title);
		this.setMessage(taskName);
		// Touching outside does not cancel, but back does, which reaches onCancel through the
		// listener set below.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(true);
		this.setOnCancelListener(this);
	}

	public void updateProgress(int progress) {
		this.progress = progress;
		handler.post(messageUpdater);
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
		handler.post(messageUpdater);
	}

	public void execute(String param, TaskCallback cb) {
		task = new ProgressTask(this); // 每次执行都创建一个新的Task
		// Set before the task starts, because the worker thread reads callback in runInBackground.
		this.callback = cb;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Each call creates a new cached thread pool, so tasks do not wait on AsyncTask's
			// shared executor.
			task.executeOnExecutor(Executors.newCachedThreadPool(), param);
		} else {
			task.execute(param);
		}
		show();
		AppUtil.speakIfEnabled("正在" + taskName);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		speakStatus();
		return super.onKeyUp(keyCode, event);
	}
}
