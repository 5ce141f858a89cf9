/*
 * Shows a progress dialog that cannot be cancelled while a RequestTask or UploadTask runs, and
 * holds the headers, handler and voice mode those tasks read. Callers add headers first, then call
 * startRequest or startUpload, which store the handler, start the task and show the dialog. The
 * task dismisses the dialog when it finishes.
 */
package com.elvator.support.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elvator.common.SpeakManager;
import com.elvator.support.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class RequestDialog extends ProgressDialog implements
		android.content.DialogInterface.OnCancelListener {
	/**
	 * Chooses between AppUtil.speak and speakIfEnabled for RequestTask's result messages;
	 * UploadTask does not read it.
	 */
	boolean toastMode = false;
	/**
	 * Read on the task's background thread, so headers must be added before a start method runs.
	 */
	Map headers = new HashMap();
	final String taskName;
	protected RequestHandler handler = null;

	public RequestDialog(Context context, int taskNameId) {
		this(context, context.getString(taskNameId), context.getString(taskNameId),
				context.getString(taskNameId));
	}

	public RequestDialog(Context context, String taskName, String dialogTitle,
			String dialogMessage) {
		super(context);
		setTitle("请稍候");
		setMessage(taskName);
		setCanceledOnTouchOutside(false);
		// Neither the back key nor an outside touch can cancel the dialog, so only the task's
		// dismiss closes it.
		setCancelable(false);
		this.taskName = taskName;
		setOnCancelListener(this);
	}

	void logRequestHeaders(Map head) {
		for (Object entry : head.entrySet()) {
			Map.Entry ent = (Map.Entry) entry;
			DebugLog.debug("[网络]HEAD  "+ent.getKey()+":"+ent.getValue());
		}
	}

	void logResponseHeaders(Map head) {
		for (Object o : head.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			String key = (String) entry.getKey();

			// Each value must be a List, as in HttpURLConnection header fields, and each element
			// gets its own log line.
			List values = (List) entry.getValue();
			for (Object value : values) DebugLog.debug("[网络]HEAD  " + key + ":" + value);
		}
	}

	public void startRequest(String url, RequestHandler handler) {
		this.handler = handler;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// A new cached pool runs this task in parallel rather than on AsyncTask's serial
			// default executor.
			new RequestTask(this).executeOnExecutor(Executors.newCachedThreadPool(), url);
		} else {
			new RequestTask(this).execute(url);
		}
		// execute calls onPreExecute on this thread, so the task name is spoken before the dialog
		// appears.
		show();
	}

	public void startUpload(String url, File file, RequestHandler handler) {
		this.handler = handler;
		new UploadTask(this, file).execute(url);
		show();
	}

	public void addHeader(String key, String value) {
		headers.put(key, value);
	}

	public void setToastMode(boolean toastMode) {
		this.toastMode = toastMode;
	}

	/**
	 * @param body
	 *            返回体
	 * @return 返回true为合法，否则请求按失败处理
	 */
	public boolean checkBody(String body) {
		if (handler != null) {
			return handler.validateBody(body);
		}
		return true;
	}

	@Override
	public void dismiss() {
		try {
			// A failure here is printed rather than thrown, so handleResult still goes on to speak
			// its result.
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch down, and each key release, speaks the task name again while the dialog is
		// showing.
		if (taskName != null && ev.getAction() == MotionEvent.ACTION_DOWN)
			SpeakManager.getInstance().speak("正在" + taskName);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (taskName != null)
			SpeakManager.getInstance().speak("正在" + taskName);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
