/*
 * Covers the 发现 section's people features and the about page as the zhangsan account: profile
 * editing, finding users, and following them. discover logs in and opens a 发现 row. The tests then
 * drive pickers and dialogs, some through Robolectric's activity-result and dialog shadows. Each
 * edit is checked on the live users row 2 in BackendStub. findPeople also logs account 3 in over
 * HTTP at AppUtil.serverUrl, so that it is listed as online.
 */
package com.elvator.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendStub;

import com.alibaba.fastjson.JSONObject;
import com.elvator.AppRun;
import com.elvator.common.SelectorWidget;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.GestureDialog;
import com.elvator.support.dialog.ItemSwitcherDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

	/** Logs in, opens 发现 from the main menu and then its row. */
	private static AppRun discover(String token, String row) throws Exception {
		// Returns the run still open, so the caller closes it in its own finally.
		AppRun run = new AppRun().cloudAccount(token).launch();
		run.waitFor(() -> run.rows().contains("发现"));
		run.click("发现");
		run.waitPage(MyCenterList.class);
		run.click(row);
		return run;
	}

	/**
	 * S8: 张三 edits his profile (birthday from the date picker, nickname, address, introduction,
	 * school by keyword, school year); each change is saved; a nickname already taken is refused.
	 */
	@Test
	public void editProfile() throws Exception {
		AppRun run = discover("cloud:zhangsan", "个人资料");
		try {
			run.waitPage(UserInfoPage.class);
			JSONObject me = BackendStub.table("users").get(2);
			run.click("生日");
			// The birthday row starts SelectorWidget for a result. The test answers with year,
			// month and day extras, and 1990, 5, 20 then shows as 1990年05月20日, zero-padded.
			Intent picker = shadowOf(run.activity).getNextStartedActivityForResult().intent;
			assertEquals(SelectorWidget.class.getName(), picker.getComponent().getClassName());
			shadowOf(run.activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
					.putExtra("SelectResult1", 1990).putExtra("SelectResult2", 5).putExtra("SelectResult3", 20));
			run.waitFor(() -> run.rows().contains("[生日 / 1990年05月20日]"));
			run.click("昵称");
			run.type("张小三");
			// me is the row object the backend updates, so waitFor sees the change without reading
			// the table again.
			run.waitFor(() -> "张小三".equals(me.getString("nickname")));
			run.click("住址");
			run.click("广东省");
			run.click("深圳市");
			run.click("南山区");
			// Province, city and district are picked in turn, and the district's areaid is stored:
			// 5 for 南山区 in the seed data.
			run.waitFor(() -> me.getIntValue("areaid") == 5);
			run.click("个人简历");
			run.type("喜欢推拿");
			run.waitFor(() -> "喜欢推拿".equals(me.getString("introduction")));
			run.click("毕业院校");
			run.click("选择地区");
			run.click("北京市");
			run.click("市辖区");
			run.click("请输入学校关键词");
			run.type("盲人");
			run.click("查 询");
			// The school search needs a region and a keyword, and its result row appears only
			// after the query returns.
			run.waitFor(() -> run.rows().contains("北京市盲人学校"));
			run.click("北京市盲人学校");
			run.waitFor(() -> me.getIntValue("schoolid") == 1);
			run.click("入学年份");
			ItemSwitcherDialog years = (ItemSwitcherDialog) ShadowDialog.getLatestDialog();
			// One onScrollUp step from the dialog's starting year, then confirm, stores 2006.
			years.onScrollUp(0);
			years.confirm();
			run.waitFor(() -> me.getIntValue("schoolyear") == 2006);
			assertTrue(run.rows().contains("[昵称 / 张小三][性别 / 男][生日 / 1990年05月20日][住址 / 广东省 深圳市 南山区]"
					+ "[个人简历 / 喜欢推拿][毕业院校 / 北京市盲人学校][入学年份 / 2006年]"));

			run.click("昵称");
			run.type("李四");
			// A nickname another user already has is refused. The app speaks the reason, and the
			// stored nickname stays 张小三.
			run.waitSpoken("修改信息失败:您输入的昵称已经被使用");
			assertEquals("张小三", me.getString("nickname"));
		} finally {
			run.close();
		}
	}

	/**
	 * S10: 张三 finds 李四 in his city, among schoolmates of 2005, online (李四 has just logged in) and by
	 * name; follows him, finds him among followed users and unfollows him.
	 */
	@Test
	public void findPeople() throws Exception {
		AppRun run = discover("cloud:zhangsan", "查找圈友");
		try {
			JSONObject me = BackendStub.table("users").get(2);
			run.click("城市圈友");
			run.waitPage(UserListPage.class);
			// The last-login time varies, so rows are matched by pattern instead of compared
			// exactly.
			assertTrue(run.rows(), run.rows().matches("\\[李四 / 男,最后登陆.*\\]"));
			run.activity.onBackPressed();
			run.click("查找校友");
			// The row chosen through AppRun.index(2) opens a GestureDialog, and confirming it
			// lists the schoolmates.
			run.click(AppRun.index(2));
			((GestureDialog) ShadowDialog.getLatestDialog()).confirm();
			run.waitPage(UserListPage.class);
			assertTrue(run.rows(), run.rows().matches("\\[李四 / 男,最后登陆.*\\]"));
			run.activity.onBackPressed();
			run.activity.onBackPressed();
			// Logging account 3 in through the server's endpoint makes it count as online; reading
			// the response code is what sends the request.
			HttpURLConnection login = (HttpURLConnection) new URL("http://" + AppUtil.serverUrl + "/site/loginv2.do").openConnection();
			login.setRequestProperty("token", "cloud:lisi");
			assertEquals(200, login.getResponseCode());
			run.click("在线圈友");
			run.waitPage(UserListPage.class);
			assertTrue(run.rows(), run.rows().matches("\\[李四 / 男,最后登陆.*\\]"));
			run.activity.onBackPressed();
			run.click("昵称查找");
			run.type("李四");
			run.waitPage(UserInfoPage.class);
			run.click("关注他");
			// followUserIds holds the followed ids as text: "3" after this follow and "" after the
			// unfollow below.
			run.waitFor(() -> "3".equals(me.getString("followUserIds")));
			assertTrue(run.rows().contains("[取消关注 / 添加或者取消对李四的关注]"));
			run.activity.onBackPressed();
			run.activity.onBackPressed();
			run.waitPage(MyCenterList.class);
			run.click("关注的用户");
			run.waitPage(UserListPage.class);
			assertTrue(run.rows(), run.rows().matches("\\[李四 / 男,最后登陆.*\\]"));
			run.click("李四");
			run.waitPage(UserInfoPage.class);
			run.click("取消关注");
			run.waitFor(() -> "".equals(me.getString("followUserIds")));
			assertTrue(run.rows().contains("[关注他 / 添加或者取消对李四的关注]"));
		} finally {
			run.close();
		}
	}

	/** S11: 关于 from the main menu gives the app's version as the manifest names it. */
	@Test
	public void aboutPage() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.waitFor(() -> run.rows().contains("关于"));
			run.click("关于");
			run.waitPage(AboutPage.class);
			// The version row comes first on the about page, so startsWith checks both its text
			// and its place.
			assertTrue(run.rows().startsWith("[版本 / 1.0]"));
		} finally {
			run.close();
		}
	}
}
