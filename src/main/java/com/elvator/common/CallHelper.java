package com.elvator.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers the screens share: the device (calls, SMS, vibration, brightness, storage,
 * install), spoken forms of characters, and the classifier of a finished one-finger stroke.
 */
public class CallHelper {

	/** Set by init; SpeakManager reads it when it has no context of its own. */
	public static Context appContext = null;

	/** Stroke codes from recognizeGesture. */
	public static final int GESTURE_RIGHT = 257;
	public static final int GESTURE_LEFT = 258;
	public static final int GESTURE_TAP = 261;
	public static final int GESTURE_HOLD = 267;

	/** A finger that stays within this many pixels of its first point has not moved. */
	private static final int TAP_SLOP = 20;
	private static final long TAP_TIMEOUT = 500;
	/** A swipe covers at least this many pixels at 0.5 px/ms or faster; slower drags are steps. */
	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final float SWIPE_MIN_SPEED = 0.5f;

	private static final String NAMED_CHARS = " \n\t,，.。?？!！:：;；、\"“”'‘’()（）-_@/\\*#%&+=";
	private static final String[] CHAR_NAMES = { "空格", "换行", "制表符", "逗号", "逗号", "点", "句号", "问号", "问号",
			"叹号", "叹号", "冒号", "冒号", "分号", "分号", "顿号", "引号", "左引号", "右引号", "单引号", "左单引号", "右单引号",
			"左括号", "右括号", "左括号", "右括号", "减号", "下划线", "艾特", "斜杠", "反斜杠", "星号", "井号", "百分号", "和号", "加号",
			"等号" };

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Only the application context is kept, so that no screen is held after it closes.
	 */
	public static void attachActivity(Activity activity) {
		init(activity);
	}

	/**
	 * level runs from 0 to 255.
	 */
	public static void setBrightness(Activity activity, int level) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = Math.max(0, Math.min(255, level)) / 255f;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * Classifies a finished one-finger stroke from its recorded points: GESTURE_RIGHT or
	 * GESTURE_LEFT for a fast horizontal swipe, GESTURE_TAP for a short touch that did not move,
	 * else -1. A second finger's points (secondPoints) make it no one-finger stroke.
	 */
	public static int recognizeGesture(List points, List secondPoints) {
		if (points == null || points.isEmpty() || (secondPoints != null && secondPoints.size() > 1))
			return -1;
		TouchPoint first = (TouchPoint) points.get(0);
		TouchPoint last = (TouchPoint) points.get(points.size() - 1);
		int dx = last.getX() - first.getX();
		int dy = last.getY() - first.getY();
		long duration = Math.max(1, last.getTime() - first.getTime());
		if (Math.abs(dx) >= SWIPE_MIN_DISTANCE && Math.abs(dx) > 2 * Math.abs(dy)
				&& Math.abs(dx) / (float) duration >= SWIPE_MIN_SPEED)
			return dx > 0 ? GESTURE_RIGHT : GESTURE_LEFT;
		if (isStill(points) && duration < TAP_TIMEOUT)
			return GESTURE_TAP;
		return -1;
	}

	/**
	 * GESTURE_HOLD while the finger has stayed near its first point for holdMs or longer, else -1.
	 */
	public static int recognizeGesture(List points, List secondPoints, int holdMs) {
		if (points == null || points.isEmpty() || (secondPoints != null && secondPoints.size() > 1) || !isStill(points))
			return -1;
		long held = ((TouchPoint) points.get(points.size() - 1)).getTime() - ((TouchPoint) points.get(0)).getTime();
		return held >= holdMs ? GESTURE_HOLD : -1;
	}

	private static boolean isStill(List points) {
		TouchPoint first = (TouchPoint) points.get(0);
		for (Object o : points) {
			TouchPoint p = (TouchPoint) o;
			if (Math.abs(p.getX() - first.getX()) > TAP_SLOP || Math.abs(p.getY() - first.getY()) > TAP_SLOP)
				return false;
		}
		return true;
	}

	/**
	 * The spoken form of one character: a name for spaces and punctuation, which the speech
	 * engine would pass over in silence, else the character itself.
	 */
	public static String describeChar(char ch) {
		int i = NAMED_CHARS.indexOf(ch);
		return i >= 0 ? CHAR_NAMES[i] : String.valueOf(ch);
	}

	/**
	 * A word explanation of a letter, digit or punctuation mark, or null for any other character
	 * (a Chinese one): the speech service holds the dictionary that explains those.
	 */
	public static String explainChar(char ch, boolean letters, boolean digits, boolean symbols) {
		if (ch >= 'a' && ch <= 'z')
			return letters ? "小写" + ch : null;
		if (ch >= 'A' && ch <= 'Z')
			return letters ? "大写" + ch : null;
		if (ch >= '0' && ch <= '9')
			return digits ? "数字" + ch : null;
		return symbols && NAMED_CHARS.indexOf(ch) >= 0 ? describeChar(ch) : null;
	}

	/**
	 * A single character is spoken by its name, so that copying a space or a comma is heard.
	 */
	public static String toSpeakText(String s) {
		return s.length() == 1 ? describeChar(s.charAt(0)) : s;
	}

	/**
	 * A short vibration, when the speech service's VibrateWithVoice setting is on.
	 */
	public static void vibrate(Context context) {
		if (context == null || !SpeakManager.getInstance().isVibrateWithVoice())
			return;
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(30);
	}

	/** A list selection change gives the same haptic tick as vibrate. */
	public static void notifyInteraction(Context context) {
		vibrate(context);
	}

	/** Touching the selected row again gives the same haptic tick as vibrate. */
	public static void notifyTouch(Context context) {
		vibrate(context);
	}

	public static void dial(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Dials from the activity; the last argument (every caller passes -1) picks no SIM card.
	 */
	public static void dial(Activity activity, Context context, String number, int sim) {
		dial(activity != null ? activity : context, number);
	}

	public static void sendSms(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String formatTime(long time) {
		return new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA).format(time);
	}

	public static String formatSize(long size) {
		if (size > 1024L * 1024L * 1024L)
			return String.format(Locale.getDefault(), "%.1fGB", size / (float) (1024L * 1024L * 1024L));
		else if (size > 1024L * 1024L)
			return String.format(Locale.getDefault(), "%.1fMB", size / (float) (1024L * 1024L));
		else if (size > 1024L)
			return String.format(Locale.getDefault(), "%.1fKB", size / 1024f);
		return size + "字节";
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Identifies the device's build to the update server. */
	public static String getBuildKey() {
		return Build.FINGERPRINT;
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/** The external storage root; downloads go to its "下载" folder. */
	public static File getStorageDir(Context context) {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Opens the package installer on a file that the update download saved (same folder as
	 * StartDownloadRunnable).
	 */
	public static void installApk(Activity activity, String fileName) {
		File apk = new File(getStorageDir(activity).getAbsolutePath() + "/下载/", fileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * Gives SpeakManager a context, so that a sound effect can reconnect to the speech service.
	 */
	public static void prepareEffect(Context context) {
		SpeakManager.getInstance().bindSpeakService(context);
	}

	/** Shows the text and speaks it. */
	public static void showMessage(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		SpeakManager.getInstance().speak(text);
	}

	public static void stopSpeech(Context context) {
		SpeakManager.getInstance().stopSpeaking();
	}

	/** "" when the package cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
