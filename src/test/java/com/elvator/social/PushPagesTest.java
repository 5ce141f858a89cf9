/*
 * Inserts push messages through the PushMessage content provider, then opens each one via 发现, 推送消息
 * and its category. For each message it checks the page that the message's type and target id lead
 * to. The subscription page then switches one category off and on again. After each switch the
 * test reads the comma-separated pref_tags preference.
 */
package com.elvator.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.push.PushMessage;
import com.elvator.AppRun;
import com.elvator.forum.TopicThreadMenu;
import com.elvator.support.ui.ListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushPagesTest {

	/**
	 * A8: stored push messages listed by category open their topic, job, job seeker or shop; the
	 * subscription settings switch a category on and off in pref_tags.
	 */
	@Test
	public void pushMessagesOpenTheirTargets() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			// Each row holds tag, content, type, target id, the page class expected, and a row
			// that page must show. For example, type 2 with target 1 opens JobDetailMenu for
			// opening 1.
			Object[][] messages = { { "主题推广", "大家好", 1, 2, TopicThreadMenu.class, "[[楼主] 张三 说: / 我是新来的。]" },
					{ "招聘信息", "推拿按摩师招聘", 2, 1, JobDetailMenu.class, "[招聘企业 / 示例推拿店]" },
					{ "求职信息", "推拿按摩师求职", 3, 1, EmploymentDetailPage.class, "[备注 / 有三年推拿经验]" },
					{ "公司推广", "示例推拿店开业", 4, 1, ShopDetailPage.class, "[公司名称 / 示例推拿店]" } };
			for (Object[] m : messages) {
				ContentValues values = new ContentValues();
				values.put("tag", (String) m[0]);
				values.put("content", (String) m[1]);
				values.put("type", (Integer) m[2]);
				values.put("targetid", (Integer) m[3]);
				// The messages are stored before the category menu opens, so its lists can read
				// them.
				run.activity.getContentResolver().insert(PushMessage.CONTENT_URI, values);
			}
			run.waitFor(() -> run.rows().contains("发现"));
			run.click("发现");
			run.click("推送消息");
			run.waitPage(SocialPushCategoryMenu.class);
			for (Object[] m : messages) {
				run.click((String) m[0]);
				run.waitPage(PushMessageListPage.class);
				// Each category holds only its one message, listed as content over tag.
				assertEquals("[" + m[1] + " / " + m[0] + "]", run.rows());
				run.click((String) m[1]);
				run.waitPage((Class<? extends ListPage>) m[4]);
				assertTrue(run.rows().contains((String) m[5]));
				// Two backs leave the target page and then the message list, which returns to the
				// categories for the next message.
				run.activity.onBackPressed();
				run.activity.onBackPressed();
				run.waitPage(SocialPushCategoryMenu.class);
			}
			run.click("订阅设置");
			run.waitPage(SubscriptionSettingsPage.class);
			assertTrue(run.rows().contains("[招聘信息:已启用 / 接收新的招聘信息]"));
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(run.activity);
			run.click("招聘信息");
			assertTrue(run.rows().contains("[招聘信息:已禁用 / 接收新的招聘信息]"));
			// Disabling drops 招聘信息 from pref_tags. Enabling appends it at the end, so the final
			// order differs from the default order checked by the first row assertion.
			assertEquals("推送消息,系统消息,主题推广,公司推广,求职信息", prefs.getString("pref_tags", null));
			run.click("招聘信息");
			assertTrue(run.rows().contains("[招聘信息:已启用 / 接收新的招聘信息]"));
			assertEquals("推送消息,系统消息,主题推广,公司推广,求职信息,招聘信息", prefs.getString("pref_tags", null));
		} finally {
			run.close();
		}
	}
}
