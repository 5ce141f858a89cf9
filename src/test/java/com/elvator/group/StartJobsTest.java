package com.elvator.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.social.SocialManager;
import com.elvator.support.AppConstants;
import com.elvator.support.dialog.GestureDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start jobs A1-A5 (JOBS.md), each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	private static GestureDialog dialog() {
		return (GestureDialog) ShadowDialog.getLatestDialog();
	}

	/** A1: a first start shows and speaks the licence; declining exits, accepting opens the login menu. */
	@Test
	public void licenceThenLoginMenuAndDeclineExits() throws Exception {
		AppRun run = new AppRun();
		try {
			run.start(BlinkLoginActivity.class);
			assertTrue(TestSupport.spoken().contains("请您确认示例社区免责申明"));
			assertTrue(TestSupport.spoken().contains("示例社区免责申明:本软件"));
			dialog().goBack();
			assertTrue(run.activity.isFinishing());
			assertTrue(TestSupport.spoken().contains("退出示例社区"));
			run.controller.pause().stop().destroy();
			run.start(BlinkLoginActivity.class);
			dialog().confirm();
			run.settle();
			assertTrue(PreferenceManager.getDefaultSharedPreferences(run.activity).getBoolean("accept_license", false));
			assertEquals("[注册或登录 / ][游客登录 / ]", run.rows());
			assertTrue(TestSupport.spoken().contains("已经同意免责申明,欢迎使用示例社区"));
		} finally {
			run.close();
		}
	}

	/** A2: a guest enters the main menu; without a network the login menu says so instead. */
	@Test
	public void guestEntryAndNoNetwork() throws Exception {
		AppRun run = new AppRun().launch();
		try {
			ConnectivityManager cm = (ConnectivityManager) run.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = cm.getActiveNetworkInfo();
			shadowOf(cm).setActiveNetworkInfo(null);
			run.click("游客登录");
			assertTrue(TestSupport.spoken().contains("您当前似乎没有可用的网络,请打开数据网络后再试"));
			assertTrue(run.top() instanceof LoginMenu);
			shadowOf(cm).setActiveNetworkInfo(network);
			run.click("游客登录");
			run.waitPage(IndexMenu.class);
			assertTrue(run.rows(), run.rows().contains("[平台论坛 / 浏览帖子和参与讨论]") && run.rows().contains("[注销 / ]"));
		} finally {
			run.close();
		}
	}

	/** A3: the cloud account logs in and lands in the main menu with the unread count spoken. */
	@Test
	public void cloudLoginLandsInMainMenu() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.waitPage(IndexMenu.class);
			run.waitSpoken("登录示例社区成功,您有1条未读站内消息,请在站内信中查看");
			assertEquals("张三", AppConstants.defaultToken.getUser().getNickname());
		} finally {
			run.close();
		}
	}

	/** A3: without the cloud app the login item says where to get it. */
	@Test
	public void loginWithoutCloudAppPrompts() throws Exception {
		AppRun run = new AppRun().launch();
		try {
			run.click("注册或登录");
			assertTrue(TestSupport.spoken().contains("您还没有安装最新版本的点明云服务应用,请在点明市场中下载并安装最新版的点明云服务"));
		} finally {
			run.close();
		}
	}

	/** A4: a guest's login-only item asks to log in and restarts the launcher; the options are synced. */
	@Test
	public void guestAskedToLogInAndOptionsSynced() throws Exception {
		SocialManager.provinces = null;
		AppRun run = new AppRun().launch();
		try {
			run.click("游客登录");
			run.waitPage(IndexMenu.class);
			run.waitSpoken("同步服务器选项成功");
			assertEquals(2, SocialManager.provinces.size());
			run.click("发现");
			assertEquals("您需要登录才能使用此项功能,需要现在登录吗", dialog().getTitle());
			dialog().confirm();
			Intent started = shadowOf(run.activity).getNextStartedActivity();
			assertEquals(BlinkLoginActivity.class.getName(), started.getComponent().getClassName());
			assertTrue(run.activity.isFinishing());
		} finally {
			run.close();
		}
	}

	/** A5: logging out resets the token and closes the app. */
	@Test
	public void logoutResetsTokenAndFinishes() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.waitPage(IndexMenu.class);
			run.click("注销");
			dialog().confirm();
			assertFalse(AppConstants.defaultToken.isLogin());
			assertTrue(run.activity.isFinishing());
		} finally {
			run.close();
		}
	}
}
