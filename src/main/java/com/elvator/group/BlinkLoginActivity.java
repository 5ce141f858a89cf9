/*
 * Entry screen that takes the user from accepting the licence, through login, to the main menu.
 * onCreate first copies saved settings into shared static fields and resets the default token to a
 * logged-out state. It then does one of three things: shows the licence dialog, starts a quick
 * cloud login, or shows the login menu. Only showMainMenu pushes IndexMenu, and it also registers
 * push, starts the message poller and schedules the update check. onDestroy cancels that poller
 * and clears the cloud helper's token.
 */
package com.elvator.group;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.baidu.push.Utils;
import com.elvator.common.UpdateChecker;
import com.elvator.group.wxapi.WXShareHelper;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.account.CloudLoginHelper;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.ui.CommonListActivity;

import java.util.concurrent.Executors;

/**
 * 登录界面
 *
 */
public class BlinkLoginActivity extends CommonListActivity {

    /**
     * One poll task per activity instance: showMainMenu starts it and onDestroy cancels it.
     */
    private AsyncTask messagePoller = new MessagePollTask(this);
    private UpdateChecker updateChecker;

    public BlinkLoginActivity() {
		// Only API 16 and later call setLayoutId with activity_main; older versions skip it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			this.setLayoutId(R.layout.activity_main);
		}
	}

    /**
     * Shown at startup and after the licence is accepted; its items lead to login(false), or
     * straight to showMainMenu as a guest.
     */
    final void showLoginMenu() {
    	pushPage(new LoginMenu(this, this));
    }

    final void showMainMenu() {
    	pushPage(new IndexMenu(this));
    	
    	registerPush();
    	
        // The running check stops a repeat call of showMainMenu from starting the same task again
        // while it is still polling.
        if (AsyncTask.Status.RUNNING != messagePoller.getStatus()) {
            // On API 14+ the task gets its own thread pool, since its loop runs until cancelled
            // and would otherwise hold the default AsyncTask executor, which runs tasks one at a
            // time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                messagePoller.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{AppUtil.buildUrl("site/post/myNewMessage")});
            }else{
                messagePoller.execute(new String[]{AppUtil.buildUrl("site/post/myNewMessage")});
            }
        } 

        // Created only here, so onActivityResult can forward the update result only after the main
        // menu has been shown.
        updateChecker = new UpdateChecker(getString(R.string.app_name), "group", this);
        updateChecker.scheduleCheck();
    }
    
    private void registerPush() {
		boolean startedAlready = com.baidu.a.a.c.a(this); 
		if (!startedAlready) {
			DebugLog.debug("开始注册推送");
		} else {
			DebugLog.debug("推送已经激活");
		}
		
        com.baidu.a.a.c.a(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));
	}
	
	/**
	 * Declining finishes the activity; accepting stores accept_license and shows the login menu
	 * (see LicenseListener).
	 */
	private void showLicense() {
    	ConfirmDialog pddlg = new LicenseDialog(this, this, getString(R.string.license));
        pddlg.setListener(new LicenseListener(this));
        pddlg.show();
	}
	
	/**
	 * feedback reaches LoginCallback as its showError flag; a successful login ends in
	 * showMainMenu.
	 */
	void login(boolean feedback) {
		CloudLoginHelper.getInstance().loginWithCheck(this, getPackageName(), new LoginCallback(this, feedback));
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1000 is handled here only while an update checker exists, and the download
		// starts only on RESULT_OK; with no checker, the code goes to the base class.
		if (updateChecker != null && requestCode == 1000) {
			if (resultCode == Activity.RESULT_OK) {
				updateChecker.startDownloadThread();
			}
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        // 没有传入token时补充读取token
        if (AppUtil.isEmpty(getIntent().getStringExtra("token"))) {
        	CloudLoginHelper.getInstance().getToken();
        }
        
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// These static values must be set before the main menu starts the poller, which reads
		// letterInterval (seconds, 0 = off) on every pass.
		AppUtil.ttsLabelEnabled = preferences.getBoolean("tts_label_enabled", false);
		AppConstants.letterInterval = preferences.getInt("letter_interval", 0);
		boolean agreed = preferences.getBoolean("accept_license", false);
        
        // 初始化标签数据..
        String defaultTags = preferences.getString("pref_tags", "");
        // Seeds the default comma-separated tag list only when pref_tags is missing or empty, so
        // the user's own edits are kept.
        if (AppUtil.isEmpty(defaultTags)) {
        	preferences.edit().putString("pref_tags", "推送消息,系统消息,主题推广,招聘信息,公司推广,求职信息").commit();
        }
        
		// 默认的登录信息
        AppConstants.defaultToken.setUser(null);
        AppConstants.defaultToken.setCode(400);
        AppConstants.defaultToken.setToken("");
        WXShareHelper.initWeChatApi(this);
        
        // A negative value means no network, the same test LoginMenu uses.
        int networkType = AppUtil.getNetworkType(this);
        
        // 协议还没有同意
		if (!agreed) {
			// Licence not yet accepted: nothing else starts until the dialog is answered.
			promptText = "请您确认示例社区免责申明,点击屏幕开始朗读免责申明";
			showLicense();	
		} else if (networkType >= 0 && CloudLoginHelper.isCloudInstalled(this)
				&& CloudLoginHelper.getAccount(this) != null) {  // 优先云助手快捷登录
			// Quick login needs a network, the cloud helper installed and an account in it. The
			// login menu is pushed at once, and the main menu follows only if LoginCallback
			// reports success.
			promptText = "正在为您登陆";
			login(true);          
	        showLoginMenu();
		} else {   // 显示登录或者新建用户界面			
	        showLoginMenu();
		}
    }

    @Override
    protected void onDestroy() {
    	// The poller's loop ends at its next isCancelled check, between requests or sleeps.
    	messagePoller.cancel(true);
    	CloudLoginHelper.getInstance().setToken(null);
        super.onDestroy();
    }

	@Override
	public void onPause() {
		super.onPause();
		com.b.a.b.a(this);  
	}

	@Override
	public void onResume() {
		super.onResume();
		com.b.a.b.b(this);  
	}    
}
