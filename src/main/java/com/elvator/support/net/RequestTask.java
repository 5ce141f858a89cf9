/*
 * Runs one HTTP request off the UI thread and returns a code that handleResult speaks. The
 * handler's checks can end the request early with their own code. Otherwise the code is the HTTP
 * status, or 1002 for a null body, 1000 for a body the handler rejects, and 1001 for any
 * exception.
 */
package com.elvator.support.net;

import android.os.AsyncTask;

import com.elvator.common.SpeakManager;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;

import java.net.HttpURLConnection;
import java.util.Map;

public class RequestTask extends AsyncTask<String, Void, Integer> {
	final RequestDialog dialog;

	@Override
	protected Integer doInBackground(String... urls) {
		return doRequest(urls);
	}

	public RequestTask(RequestDialog dialog) {
		this.dialog = dialog;
	}

	protected Integer doRequest(String... url) {
		if (dialog.handler != null) {
			// any code other than -200 ends the request with that code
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
			request.readTimeout(10000);
			request.headers(dialog.headers);
			DebugLog.debug("[网络]请求URL  "+url[0]);
			dialog.logRequestHeaders(dialog.headers);
			// Headers and body are read only when ok() holds; any other status is logged and
			// returned unchanged.
			if (request.ok()) {
				Map head = request.responseHeaders();
				dialog.logResponseHeaders(head);

				String body = request.body();
				if (body == null) {
					return 1002;
				}
				DebugLog.debug("[网络]POST BODY "+body);
				if (!dialog.checkBody(body)) {
					return 1000;
				}
			} else
				DebugLog.debug("[网络]  " + request + "  " + request.code());

			// Also reached after an accepted body, where code() gives the status, for example 200.
			code = request.code();
		} catch (HttpRequest.HttpRequestException e) {
			e.printStackTrace();
			code = 1001;
		} catch (Exception e) {
			e.printStackTrace();
			code = 1001;
		}

		return code;
	}

	protected void handleResult(Integer code) {
		DebugLog.debug("[网络]请求返回 "+code);
		dialog.dismiss();

		if (dialog.handler != null) {
			// With no handler nothing is spoken. Only 200 counts as success, so other 2xx codes
			// and the local codes 1000 to 1002 take the failure branch.
			if (code == HttpURLConnection.HTTP_OK) {
				if (!dialog.handler.shouldSuppressSuccessToast()) {
					if (dialog.toastMode){
						AppUtil.speak(dialog.taskName + "成功");
					}else{
						AppUtil.speakIfEnabled(dialog.taskName + "成功");
					}
				}
				return;
			} else if (!dialog.handler.shouldSuppressFailureToast()) {
				String msg = dialog.taskName + "失败";
				// A negative network type adds a hint to check the connection.
				if (AppUtil.getNetworkType(dialog.getContext()) < 0) {
					msg += ",请检查网络连接,或者稍候再试";
				}
				if (dialog.toastMode){
					AppUtil.speak(msg);
				}else{
					AppUtil.speakIfEnabled(msg);
				}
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

}
