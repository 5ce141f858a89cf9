/*
 * Static helpers shared across the app: network type lookup, URL building, toasts that are also
 * spoken, a speech on/off flag driven by a marker file on external storage, an emptiness test, and
 * opening a multi-line text screen. ttsEnabled is static state that checkTtsFlag writes and
 * speakIfEnabled reads, so the marker file only takes effect after checkTtsFlag has run. speak
 * does not consult the flag at all.
 */
package com.elvator.support;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.elvator.common.ContentDetailView;
import com.elvator.common.SpeakManager;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 公用函数
 */
public class AppUtil {
	public static String serverUrl = "www.vendor.example:8080/Server01WebSite/";
	public static String marketUrl = "www.vendor.example:8080/MarketSite/";
	public static boolean ttsLabelEnabled = false;

	/**
	 * Starts true, so speakIfEnabled speaks until checkTtsFlag finds the marker file.
	 */
	private static Boolean ttsEnabled = true;
	public static Boolean verbose = false;

	/**
	 * 获取网络类型。网络类型见： ConnectivityManager.TYPE_MOBILE ....
	 * 
	 * @return 网络类型，无可用网络时为-1
	 */
	public static int getNetworkType(Context activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Each of the three checks returns the same -1, so a caller cannot tell a missing service
		// from an unavailable network.
		if (connectivityManager == null) {
			return -1;
		}
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			return -1;
		}

		if (!activeNetInfo.isAvailable()) {
			return -1;
		}

		return activeNetInfo.getType();
	}

	public static String buildUrl(String path) {
		return String.format("http://%s/%s", serverUrl, path);
	}

	public static void showToast(Context cxt, String message) {
		Toast.makeText(cxt, message, Toast.LENGTH_SHORT).show();
		// The message is spoken even when ttsEnabled is false, because speak ignores the flag.
		AppUtil.speak(message);
	}

	/**
	 * 检查TTS标志文件。
	 * 
	 * @return true，TTS已禁用。
	 */
	public static boolean checkTtsFlag() {
		// Presence of the marker file turns speech off; the return value is the inverse of the
		// stored flag, e.g. file present → ttsEnabled false → returns true.
		final File flag = new File(Environment.getExternalStorageDirectory(),
				".igTTS");
		if (flag.exists()) {
			ttsEnabled = false;
		} else {
			ttsEnabled = true;
		}
		return !ttsEnabled;
	}

	/**
	 * 对象是否为空值。String/List/Map三种类型将值的长度作为判定依据。
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}

		// Only String, List and Map are measured; any other non-null object, such as an empty
		// array or Set, counts as non-empty, e.g. isEmpty(new int[0]) is false.
		if (obj instanceof String) {
			return ((String) obj).length() == 0;
		} else if (obj instanceof List<?>) {
			return ((List<?>) obj).isEmpty();
		} else if (obj instanceof Map<?, ?>) {
			return ((Map<?, ?>) obj).isEmpty();
		}

		return false;
	}

	/**
	 * 打开一个新的页面，显示多行文字
	 */
	public static void openContentDetail(Context ctx, String value) {
		final Intent intent = new Intent(ctx, ContentDetailView.class);
		intent.putExtra("ContentDetail", value);
		// The receiving screen gets a fixed text size of 14 alongside the text.
		intent.putExtra("TextSize", 14);
		ctx.startActivity(intent);
	}

	public static void speakIfEnabled(String text) {
		if (ttsEnabled) {
			SpeakManager.getInstance().speak(text);
		}
	}

	/**
	 * Goes through SpeakManager's queued path and ignores ttsEnabled, unlike speakIfEnabled, which
	 * calls speak only when the flag is true.
	 */
	public static void speak(String text) {
		SpeakManager.getInstance().speakQueuedText(text);
	}
}
