/*
 * Uploads one file in the background and speaks the start, the progress and the outcome. doUpload
 * runs the handler's checks, copies the dialog's headers, adds the parts and sends them with this
 * object as the listener. onProgress reports the percentage, and handleResult dismisses the dialog
 * and then speaks the result.
 */
package com.elvator.support.net;

import android.os.AsyncTask;

import com.elvator.common.SpeakManager;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Sends one file as the parts "SIZE" and "file", and speaks the upload percentage as progress
 * reaches each new tenth.
 */
public class UploadTask extends AsyncTask<String, Void, Integer> implements
		ProgressListener {
	final RequestDialog dialog;
	File file;
	/** The tenth of the upload last spoken, so that not every chunk is spoken. */
	private int spokenTenth = -1;

	@Override
	protected Integer doInBackground(String... urls) {
		return doUpload(urls);
	}

	public UploadTask(RequestDialog dialog, File file) {
		this.dialog = dialog;
		this.file = file;
	}

	protected Integer doUpload(String... url) {
		if (dialog.handler != null) {
			// any code other than -200 ends the upload with that code
			int code = dialog.handler.checkBeforeRequest(dialog);
			if (code != -200) {
				return code;
			}
			code = dialog.handler.checkConnection();
			if (code != -200) {
				return code;
			}
		}

		Integer code;
		try {
			HttpRequest request = HttpRequest.create(url[0]);
			request.connectTimeout(10000);
			// Reads are allowed 15 seconds, compared with 10 in RequestTask.
			request.readTimeout(15000);

			for (Object entry : dialog.headers.entrySet()) {
				Map.Entry ent = (Map.Entry) entry;
				// Each key and value must be a String, or the cast throws and the upload ends with
				// 1000.
				request.header((String) ent.getKey(), (String) ent.getValue());
			}
			dialog.logRequestHeaders(dialog.headers);
			request.part("SIZE", Long.valueOf(file.length()));
			request.filePart("file", file.getName(), file);
			request.progress(this).send(url[0]);

			DebugLog.debug("[网络上传]");
			code = request.code();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or sending gives 1000, the code RequestTask uses for a
			// rejected body.
			code = 1000;
		}
		return code;
	}

	protected void handleResult(Integer code) {
		DebugLog.debug("[网络]请求返回 "+code);
		dialog.dismiss();

		if (dialog.handler != null) {
			if (code == HttpURLConnection.HTTP_OK) {
				if (!dialog.handler.shouldSuppressSuccessToast()) {
					AppUtil.speakIfEnabled(dialog.taskName + "成功");
				}
				return;
			} else if (!dialog.handler.shouldSuppressFailureToast()) {
				// Unlike RequestTask, this message always includes the network hint, without
				// checking the network type.
				String msg = dialog.taskName + "失败,服务暂时不可用,请检查网络连接,或者稍候再试";
				AppUtil.speakIfEnabled(msg);
			}
		}
		return;
	}

	@Override
	protected void onPreExecute() {
		SpeakManager.getInstance().speak("正在" + dialog.taskName);
	}

	@Override
	protected void onPostExecute(Integer code) {
		handleResult(code);
	}

	@Override
	public void onProgress(long transferred, long total) {
		// total must be positive. For example, 2500 of 10000 gives 25 and tenth 2, which is spoken
		// only if the last spoken tenth was different.
		int progress = (int) (100 * transferred / total);
		if (progress / 10 != spokenTenth) {
			spokenTenth = progress / 10;
			SpeakManager.getInstance().speak("上传进度 ：百分之" + progress);
		}
	}
}
