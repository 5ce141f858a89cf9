/*
 * Login entry point that checks the companion cloud app, picks the first account of its account
 * type and runs an AccountTokenTask in a progress dialog. loginWithCheck is the guarded path.
 * Without a recent enough cloud app it offers a download through the market app or speaks a
 * notice. Without an account it opens the system account chooser. The singleton holds the last
 * token and account name, which AccountTokenTask reads to skip repeat requests and writes after a
 * successful one.
 */
package com.elvator.support.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elvator.support.AppUtil;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.dialog.ProgressTaskDialog;

public class CloudLoginHelper {
	/**
	 * Eagerly created singleton, so token state is shared by every caller of getInstance.
	 */
	private static CloudLoginHelper instance = new CloudLoginHelper();
	private String token = null;
	private String accountName = null;
	
	public static void startDownloadService(Activity activity, String apkName, String title, String filename) {
		//创建一个下载任务,加入到下载队列中
		Intent intent = new Intent("com.elvator.providers.downloads.AddMessionService");
		// setClassName makes the intent explicit, aimed at the download service in the market app.
		// A failed start is swallowed.
		intent.setClassName("com.elvator.market", "com.elvator.providers.downloads.AddMessionService");
		intent.putExtra("package", apkName);
		intent.putExtra("title", title);
		intent.putExtra("filename", filename);
		try {
			activity.startService(intent);
		} catch(Exception e) {
			
		}
	}
	
	public static boolean isCloudInstalled(Context activity) {
		try {
			// The first lookup throws NameNotFoundException for an unknown package. After that,
			// only a versionCode above 1090 counts, so exactly 1090 returns false.
			activity.getPackageManager()
					.getApplicationInfo("com.elvator.cloud",
							PackageManager.GET_UNINSTALLED_PACKAGES);
			PackageInfo info = activity.getPackageManager().getPackageInfo("com.elvator.cloud", 0);
			return info.versionCode > 1090;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public static CloudLoginHelper getInstance() {
		return instance;
	}

	public static boolean isMarketInstalled(Context context) {
		try {
			context.getPackageManager().getApplicationInfo(
					"com.elvator.market",
					PackageManager.GET_UNINSTALLED_PACKAGES);
			PackageInfo info = context.getPackageManager().getPackageInfo(
					"com.elvator.market", 0);
			// Same test for the market app, where a versionCode of 1250 or lower returns false.
			return info.versionCode > 1250;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}
	
	public static Account getAccount(Context activity) {
		AccountManager accountManager = AccountManager.get(activity);
		Account[] accounts = accountManager
				.getAccountsByType("com.elvator.account");
		if (accounts != null && accounts.length > 0) {
			// When several accounts exist, only the first one returned is used, as in
			// loginWithCheck.
			return accounts[0];
		}
		return null;
	}
	
	public String getToken() {
		return token;
	}
	
	public void chooseAccount(Activity activity) {
		// newChooseAccountIntent needs API 14, so on older devices nothing happens.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			activity.startActivity(AccountManager
					.newChooseAccountIntent(null, null,
							new String[] { "com.elvator.account" }, false,
							null, "com.elvator.account", null, null));
	}
	
	public void login(Activity activity, Account account, String applicant, LoginCallback callback) {
		
		AccountManager accountManager = AccountManager.get(activity);
		ProgressTaskDialog dialog = new ProgressTaskDialog(activity, "点明云服务",
				"登录点明云服务");
		// The dialog runs the task, and success or failure reaches callback through
		// AccountTokenTask.
		dialog.execute("",
				new AccountTokenTask(this, callback, activity, dialog, applicant, account, accountManager));

	}

	public void loginWithCheck(Activity activity, String applicant, LoginCallback callback) {
		final AccountManager accountManager = AccountManager.get(activity);

		// A missing or too-old cloud app ends here with a download prompt or a spoken notice; no
		// login is attempted.
		if (!isCloudInstalled(activity)) {
			if (isMarketInstalled(activity)) {
				ConfirmDialog
				.show(activity,
						"您还没有安装最新版本的点明云服务应用,现在开始下载点明云服务吗",
						new CloudLoginListener(this, activity));
				
			} else {
				AppUtil.speakIfEnabled("您还没有安装最新版本的点明云服务应用,请在点明市场中下载并安装最新版的点明云服务");
			}
		} else {
			
			Account[] accounts = accountManager
					.getAccountsByType("com.elvator.account");
			if (accounts != null && accounts.length > 0) {
				login(activity, accounts[0], applicant, callback);
			} else {
				AppUtil.speak("您需要先登录到点明云服务");
				// No login starts after the chooser; loginWithCheck has to be called again once an
				// account exists.
				chooseAccount(activity);
			}
		}
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAccountName(String account) {
		this.accountName = account;
	}
}
