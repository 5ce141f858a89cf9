/*
 * Process-wide front end to the remote voice service. connect hands the binding to
 * SpeakServiceClient, derives the app tag, registers the settings callback and loads four boolean
 * settings; the speak methods mostly prefix that tag and pass through the client with a mode and
 * an optional result listener. Effects, stop and boolean settings go to the service directly, and
 * touch-exploration state is read through an AccessibilityManager and a TouchExplorationChecker
 * created lazily. Speaking, effect and parameter calls made while not connected ask the client to
 * reconnect and are dropped.
 */
package com.elvator.common;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioTrack;
import android.os.RemoteException;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import com.elvator.voice.ISettingsCallback;
import com.elvator.voice.ISpeakCallback;
import com.elvator.voice.IVoiceService;

public class SpeakManager {
	private int speed;
	private int pitch;

	public static int timeout = 5000;
	private static SpeakManager instance;

	/**
	 * One static settings callback, so every connect registers the same object.
	 */
	private static final ISettingsCallback callback = new ServiceCallbackStub();
	
	private AccessibilityManager accessibilityManager = null;
	private TouchExplorationChecker touchExplorationChecker = null;

	private boolean paused = false;
	private View view = null;
	private int counter = 0;

	private boolean flagL = false;
	private boolean flagM = false;
	private boolean flagN = false;

	private WebView webView = null;

	private boolean flagP = false;

	private boolean flagQ = false;
	private boolean flagR = false;
	private boolean flagS = false;

	private TouchFormActivity activity = null;

	private String lastText = null;
	private String lastPrefix = null;
	private String lastSuffix = null;
	public static AudioTrack audioTrack = null;
	private boolean ignoreInput = false;
	private boolean enabled = true;
	private int lastIndex = -1;

	private static int maxRetries = 3;
	private static int sampleRate = 16000;
	private static int bufferSize = 8192;

	private boolean evaluationMode = false;

	private ConfigListener listener = null;
	private boolean vibrateWithVoice = false;

	private boolean effectPromptOn = true;
	private boolean serialNumberPromptEnabled = false;
	private boolean serialNumberPromptAtFirst = true;
	
	/**
	 * Holds the binding and pending result listeners; all speak methods except speakNow go through
	 * it.
	 */
	private final SpeakServiceClient speakClient = new SpeakServiceClient();

	private SpeakManager() {

	}

	/**
	 * Created on first call; later calls return the same object.
	 */
	public static SpeakManager getInstance() {
		if (instance != null)
			return instance;

		instance = new SpeakManager();

		return instance;
	}

	/**
	 * Reads through getRemoteBoolean, so without a service each flag resets to its default: false,
	 * true, false, true in order.
	 */
	private void loadSettings() {
		vibrateWithVoice = getInstance().getRemoteBoolean("VibrateWithVoice",
				false);
		effectPromptOn = getInstance().getRemoteBoolean("EffectPromptOn", true);
		serialNumberPromptEnabled = getInstance().getRemoteBoolean(
				"SerialNumberPromptEnabled", false);
		serialNumberPromptAtFirst = getInstance().getRemoteBoolean(
				"SerialNumberPromptAtFirst", true);
	}

	/**
	 * Passes text and callback straight through: no app tag is added and the client doesn't track
	 * the result.
	 */
	public int speakIndexed(int type, String text, int mode, ISpeakCallback callback) {
		return speakClient.speakInternal(type, text, mode, callback);
	}

	/**
	 * The app tag goes in front of the text, e.g. "[dm7]" plus the text; mode 2 is used and the
	 * listener, if any, is later called with the result.
	 */
	public int speakWithCallback(int type, String text, SpeakResultListener resultListener) {
		return speakClient.speakCallback(type,
				(AppIdRegistry.getAppTag() + text), resultListener);
	}

	/**
	 * Fire and forget: no listener, so no result is tracked.
	 */
	public int speak(String s) {
		return speakWithCallback(0, s, null);
	}

	/**
	 * Queued speech with mode 3; the Runnable runs when the result is 0.
	 */
	public int speakQueuedThenRun(String s, final Runnable runnable) {
		return speakClient.speakQueued(0,
				(AppIdRegistry.getAppTag() + s),
				new SpeakAsyncCallback(this, runnable));
	}

	public void setSpeedAndPitch(int speed, int pitch) {
		this.speed = speed;
		this.pitch = pitch;
	}

	public void sendSpeakParam(int key, String value) {
		speakClient.setStringParam(key, value);
	}

	public void init(Context context) {
		accessibilityManager = (AccessibilityManager) context
				.getSystemService(Context.ACCESSIBILITY_SERVICE);

		touchExplorationChecker = new TouchExplorationChecker(accessibilityManager);
	}

	/**
	 * Speaks through a started service rather than the binding, so it needs no connect; the app
	 * tag is built here the same way connect builds it.
	 */
	public void speakNow(Context context, String s) {
		if (context != null) {
			Intent intent = new Intent(
					"com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp");
			// The tag wraps the app id in "[dm" and "]", e.g. id 7 gives "[dm7]"; it is built only
			// while appTag is null.
			if (AppIdRegistry.appTag == null) {
				AppIdRegistry.lastAppId = AppIdRegistry.getAppId(context
						.getPackageName());
				AppIdRegistry.appTag = (new StringBuilder())
						.append("[dm").append(AppIdRegistry.lastAppId)
						.append("]").toString();
			}
			intent.putExtra("speakNow",
					(AppIdRegistry.getAppTag() + s));
			context.startService(intent);
		}
	}

	public void connect(IVoiceService iVoiceService, final Context context,
			ServiceConnection serviceconnection) {
		speakClient.bind(iVoiceService, context, serviceconnection);

		// Set true first and then replaced by the service's PhoneAppIsEvaluation value; if that
		// call throws, or no service is given, it stays true.
		TouchFormActivity.isSpeakEnabled = true;

		if (context != null && AppIdRegistry.appTag == null) {
			AppIdRegistry.lastAppId = AppIdRegistry.getAppId(context
					.getPackageName());
			AppIdRegistry.appTag = (new StringBuilder())
					.append("[dm").append(AppIdRegistry.lastAppId)
					.append("]").toString();
		}

		if (iVoiceService != null) {
			try {
				TouchFormActivity.isSpeakEnabled = iVoiceService.getBoolean("PhoneAppIsEvaluation",
						true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			try {
				iVoiceService.registerSettingsCallback(callback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			// Loads the four flags now that the service is bound, and notifies the listener if one
			// is set.
			reloadSettings();
		}
	}

	public void playEffectWithParams(CommonUtil.EffectType effect, float volume, float balance, boolean beep) {
		// When not connected the effect is dropped and only a reconnect is started.
		if (speakClient.isConnected()) {
			IVoiceService iVoiceService = getService();
			try {
				iVoiceService.playEffectWithParams(effect.mIndexValue, volume, balance, beep);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else
			speakClient.reconnect();
	}

	public void playEffect(CommonUtil.EffectType effect, boolean beep) {
		if (speakClient.isConnected()) {
			IVoiceService iVoiceService = getService();
			try {
				iVoiceService.playEffect(effect.mIndexValue, beep);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else
			speakClient.reconnect();
	}

	/**
	 * True only when accessibility and touch exploration are both on; the manager comes from
	 * CallHelper.appContext on first need and is then kept.
	 */
	public boolean isTouchExplorationEnabled() {
		boolean result = false;

		if (CallHelper.appContext != null && accessibilityManager == null) {
			accessibilityManager = (AccessibilityManager) CallHelper.appContext
					.getSystemService(Context.ACCESSIBILITY_SERVICE);
		}

		if (touchExplorationChecker == null && accessibilityManager != null) {
			touchExplorationChecker = new TouchExplorationChecker(accessibilityManager);
		}

		if (accessibilityManager != null && touchExplorationChecker != null) {
			result = accessibilityManager.isEnabled()
					&& touchExplorationChecker.isTouchExplorationEnabled();
		}

		return result;
	}

	/**
	 * Returns defValue when no service is bound or the remote call throws.
	 */
	public boolean getRemoteBoolean(String key, boolean defValue) {
		IVoiceService iVoiceService = getService();
		boolean result = defValue;
		if (iVoiceService != null) {
			try {
				result = iVoiceService.getBoolean(key, defValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public int speakQueuedText(String s) {
		return speakQueued(0, s, null);
	}

	/**
	 * Like speakWithCallback with mode 2, but the Runnable runs only for result 0.
	 */
	public int speakThenRun(String s, final Runnable runnable) {
		return speakClient.speakCallback(0,
				(AppIdRegistry.getAppTag() + s),
				new SpeakSyncCallback(this, runnable));
	}
	
	public int speakQueued(int type, String s, SpeakResultListener resultListener) {
		return speakClient.speakQueued(type, (AppIdRegistry.getAppTag() + s),
				resultListener);
	}

	public void setRemoteIntParam(int key, int value) {
		speakClient.setIntParam(key, value);
	}

	/**
	 * Same test as isTouchExplorationEnabled, but takes the AccessibilityManager from the given
	 * context when none is cached yet.
	 */
	public boolean checkAccessibility(Context context) {
		boolean result = false;

		if (context != null && accessibilityManager == null) {
			accessibilityManager = (AccessibilityManager) context
					.getSystemService(Context.ACCESSIBILITY_SERVICE);
		}

		if (touchExplorationChecker == null && accessibilityManager != null) {
			touchExplorationChecker = new TouchExplorationChecker(accessibilityManager);
		}

		if (accessibilityManager != null && touchExplorationChecker != null) {
			result = accessibilityManager.isEnabled()
					&& touchExplorationChecker.isTouchExplorationEnabled();
		}

		return result;
	}

	public int getSpeed() {
		return speed;
	}

	public void bindSpeakService(Context context) {
		speakClient.attachContext(context);
	}

	public IVoiceService getRemoteService() {
		return speakClient.getService();
	}

	/**
	 * Sends an ExtraCommand intent to the speak service; needs no binding.
	 */
	public void removeExpiredUserKey(Context context) {
		if (context != null) {
			Intent intent = new Intent(
					"com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp");
			intent.putExtra("ExtraCommand", "removeUserKeyIfExpired");
			context.startService(intent);
		}
	}

	public IVoiceService getService() {
		return getRemoteService();
	}

	/**
	 * Does nothing when not bound and, unlike the speak calls, starts no reconnect.
	 */
	public void stopSpeaking() {
		IVoiceService iVoiceService = getService();
		if (iVoiceService != null) {
			try {
				iVoiceService.stop();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isVibrateWithVoice() {
		return vibrateWithVoice;
	}

	public boolean isSerialNumberPromptEnabled() {
		return serialNumberPromptEnabled;
	}

	public boolean isSerialNumberPromptAtFirst() {
		return serialNumberPromptAtFirst;
	}

	/**
	 * Called by connect and by ServiceCallbackStub when the service reports changed settings.
	 */
	public void reloadSettings(){
	    loadSettings();
        if(listener != null){
            listener.onConfigChanged();
	    }
	}
}
