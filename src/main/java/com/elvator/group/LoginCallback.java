/*
 * Callback for CloudLoginHelper.loginWithCheck. onTokenReady relabels the progress dialog, trades
 * the cloud token for a login through SocialManager and returns its code. onLoginResult treats 0
 * as success: it speaks a greeting with any unread count and opens the main menu. On failure it
 * only speaks a message, and only if that message is non-empty.
 */
package com.elvator.group;

import android.content.Context;

import com.elvator.common.CommonUtil;
import com.elvator.common.CommonUtil.EffectType;
import com.elvator.social.SocialManager;
import com.elvator.social.bean.User;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.ProgressTaskDialog;

/**
 * 登录Callback
 *
 */
class LoginCallback implements com.elvator.support.account.LoginCallback {
	final BlinkLoginActivity activity;
	final boolean showError;

	LoginCallback(BlinkLoginActivity activity, boolean showError) {
		this.activity = activity;
		this.showError = showError;
	}
	
	@Override
	public int onTokenReady(Context context, ProgressTaskDialog dialog, String token) {
		dialog.setTaskName("登录示例社区");
		return SocialManager.loginByToken(activity, token);
	}

	@Override
	public void onLoginResult(Context context, int result, String message) {
		// The unread count announced here is the one loginByToken left on defaultToken. The main
		// menu, and with it the poller, starts only on success.
		if (result == 0) {  // 登录成功
			User user = AppConstants.defaultToken.getUser();
			// A missing user or a zero count gives the plain greeting; with 3 unread, the message
			// sound plays and 3 is announced.
			if (user != null && user.getNewMessageNo() > 0) {
				CommonUtil.playEffect(EffectType.EFFECT_TYPE_QQ_MSG);
				AppUtil.speak("登录示例社区成功,您有" + user.getNewMessageNo() + "条未读站内消息,请在站内信中查看");
			} else {
				AppUtil.speak("登录示例社区成功");
			}
			activity.showMainMenu();
		} else { // 登录失败
			// Failure opens no page, so the login menu already pushed by both callers stays on
			// screen.
			if (!AppUtil.isEmpty(message)) {
				AppUtil.speak(message);
				if (showError) {
					// 暂不做额外处理
				}
			}
		}
	}
}
