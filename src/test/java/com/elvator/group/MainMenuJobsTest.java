/*
 * Runs three main-menu jobs through AppRun: the settings screen writing default shared
 * preferences, timed letter polling that speaks new mail, and push messages stored through the
 * app's content provider. Preferences and provider rows the launched app must see are written
 * before launch. They are read back afterwards to check what the screens stored. push builds a
 * provider row, and count closes each cursor it measures.
 */
package com.elvator.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import backend.SocialHandlers;

import com.baidu.push.PushMessage;
import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.forum.TopicThreadMenu;
import com.elvator.social.PushMessageListPage;
import com.elvator.social.SocialPushCategoryMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu's own jobs A6-A8 (JOBS.md): settings, letter polling, push messages. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

	/** A6: the settings screen from the main menu stores the label flag, the signature and the letter interval. */
	@Test
	public void settingsStoreLabelSignatureAndInterval() throws Exception {
		AppRun run = new AppRun().launch();
		try {
			run.click("游客登录");
			run.waitPage(IndexMenu.class);
			run.click("系统设置");
			assertEquals(PreferenceActivity.class.getName(),
					shadowOf(run.activity).getNextStartedActivity().getComponent().getClassName());
			// Robolectric only records the settings activity as started, so the test tears down
			// the main menu and starts PreferenceActivity itself.
			run.controller.pause().stop().destroy();
			run.start(PreferenceActivity.class);
			// These rows are the defaults before any change.
			assertEquals("[允许论坛嵌入读屏标签 / 禁止][设置论坛签名 / 空][自动为我收取站内信 / 已禁用][独立语音设置 / ]", run.rows());
			run.click("允许论坛嵌入读屏标签");
			run.click("设置论坛签名");
			run.type("来自按摩店的小王");
			run.click("自动为我收取站内信");
			run.waitPage(LetterIntervalMenu.class);
			run.click("5分钟");
			run.waitPage(GroupSettingsMenu.class);
			assertEquals("[允许论坛嵌入读屏标签 / 允许][设置论坛签名 / 来自按摩店的小王][自动为我收取站内信 / 5分钟][独立语音设置 / ]",
					run.rows());
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(run.activity);
			assertTrue(prefs.getBoolean("tts_label_enabled", false));
			assertEquals("来自按摩店的小王", prefs.getString("fourm_sign", null));
			// The "5分钟" choice is stored as 300, five minutes in seconds.
			assertEquals(300, prefs.getInt("letter_interval", 0));
		} finally {
			run.close();
		}
	}

	/** A7: with an interval set, a letter that arrives while the main menu is up is announced. */
	@Test
	public void pollingAnnouncesNewLetter() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan");
		// Written before launch so polling runs from the start; 120 is in the same seconds unit as
		// the 300 above.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("letter_interval", 120).commit();
		run.launch();
		try {
			run.waitPage(IndexMenu.class);
			// Waiting for the login announcement first makes the letter below arrive after login,
			// so only polling can reveal it.
			run.waitSpoken("登录示例社区成功");
			SocialHandlers.notify(3, 2, "晚上一起吃饭吗", 0, 0);
			run.waitSpoken("您有1条新信息, 请在站内信中查看");
		} finally {
			run.close();
		}
	}

	/** A8: a stored push message is listed under its category, opens its topic, and is deleted by its URI. */
	@Test
	public void pushMessageListedOpenedAndDeleted() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The first message's URI is kept for the delete below; the second has another tag, so the
		// category list shows only the first.
		Uri message = resolver.insert(PushMessage.CONTENT_URI, push("主题推广", "推荐主题:大家好", 1, 2));
		resolver.insert(PushMessage.CONTENT_URI, push("系统消息", "系统维护通知", 0, 0));
		Uri tags = Uri.parse("content://com.elvator.push.provider/tag");
		ContentValues tag = new ContentValues();
		tag.put("tag", "主题推广");
		// A tag row makes the category appear in the push category menu.
		resolver.insert(tags, tag);
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.waitPage(IndexMenu.class);
			run.click("发现");
			run.click("推送消息");
			run.waitPage(SocialPushCategoryMenu.class);
			run.click("主题推广");
			run.waitPage(PushMessageListPage.class);
			assertEquals("[推荐主题:大家好 / 主题推广]", run.rows());
			run.click("推荐主题");
			run.waitPage(TopicThreadMenu.class);
			assertTrue(run.rows(), run.rows().contains("欢迎欢迎"));
			// The tag URI deletes the tag only; the message goes by its own URI.
			assertEquals(1, resolver.delete(tags, "tag = ?", new String[] { "主题推广" }));
			// Deleting the tag left both message rows in place.
			assertEquals(2, count(resolver.query(PushMessage.CONTENT_URI, null, null, null, null)));
			assertEquals(1, resolver.delete(message, null, null));
			assertEquals(1, count(resolver.query(PushMessage.CONTENT_URI, null, null, null, null)));
			// Two backs return from the topic and the message list to the category menu; the
			// category now speaks that it is empty.
			run.activity.onBackPressed();
			run.activity.onBackPressed();
			run.waitPage(SocialPushCategoryMenu.class);
			run.click("主题推广");
			assertTrue(TestSupport.spoken().contains("该项目下没有推送的消息记录"));
		} finally {
			run.close();
		}
	}

	private static ContentValues push(String tag, String content, int type, int targetId) {
		ContentValues values = new ContentValues();
		values.put("tag", tag);
		values.put("content", content);
		values.put("type", type);
		values.put("targetid", targetId);
		return values;
	}

	/**
	 * Closes the cursor even when getCount throws.
	 */
	private static int count(Cursor cursor) {
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}
}
