/*
 * Drives the forum screens end to end under Robolectric. Each test logs in through AppRun with a
 * cloud token, walks from the main menu into the forum, and checks three things: the listed rows,
 * the spoken text and what BackendStub's tables hold afterwards. The static helpers chain in a
 * fixed order: forum opens the forum main page, section enters the seed discussion section, thread
 * opens a topic from the current list, and post adds a topic from that list. Each helper therefore
 * expects the page the previous one left on top. Every test closes its AppRun in a finally block.
 */
package com.elvator.forum;

import static com.elvator.AppRun.index;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.common.ContentDetailView;
import com.elvator.forum.bean.Topic;
import com.elvator.group.wxapi.ShareChooserMenu;
import com.elvator.phoneapp.SpeakServiceStandIn;
import com.elvator.social.UserInfoPage;
import com.elvator.support.ViewIds;
import com.elvator.support.dialog.GestureDialog;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The forum's jobs for a user, each reached from the main menu after the cloud-account login. */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

	/** Logs in with the cloud account of token and opens the forum from the main menu. */
	static AppRun forum(String token) throws Exception {
		// The token is set before launch, so the launched app logs in with that account and
		// reaches the main menu, where the forum item can be clicked.
		AppRun run = new AppRun().cloudAccount(token).launch();
		run.click("平台论坛");
		run.waitPage(ForumMainMenu.class);
		return run;
	}

	/** From the forum's main page into the topic list of the seed section 综合讨论. */
	static TopicListMenu section(AppRun run) {
		run.click("交流");
		run.waitPage(SectionListPage.class);
		run.click("综合讨论");
		return run.waitPage(TopicListMenu.class);
	}

	/** Opens the thread of the listed topic with the title. */
	static TopicThreadMenu thread(AppRun run, String title) {
		// Matches the Topic bean behind a row rather than the row's text, so the title must be
		// equal in full, not just contained.
		run.click(row -> row instanceof Topic && ((Topic) row).getTitle().equals(title));
		return run.waitPage(TopicThreadMenu.class);
	}

	/** Posts a topic from the section's topic list through the new-topic page, and waits for the reloaded list. */
	static void post(AppRun run, String title, String content) {
		// On the topic list, index 4 opens the new-topic page; there index 0 is the title field, 1
		// the content field and 3 the submit item, the same positions postTopic uses.
		run.click(index(4));
		run.waitPage(NewTopicMenu.class);
		run.click(index(0));
		run.type(title);
		run.click(index(1));
		run.type(content);
		run.click(index(3));
		// Waiting for both the list back on top and the new title in its rows means a loop of
		// posts always starts each post from the reloaded list.
		run.waitFor(() -> run.top() instanceof TopicListMenu && run.rows().contains(title));
	}

	/**
	 * Keeps the last value the posts table's iteration yields, which the tests read as the post
	 * just made; returns null when the table is empty.
	 */
	static JSONObject lastPost() {
		JSONObject last = null;
		for (JSONObject post : BackendStub.table("posts").values())
			last = post;
		return last;
	}

	@Test
	public void categoriesAndTodaysTopics() throws Exception {
		AppRun run = forum("cloud:zhangsan");
		try {
			// Rows are rendered as "[label / detail]" entries joined together; index 0 below is
			// the first category, today's topics.
			assertEquals("[今日新帖 / ][精华贴 / ][公告][交流]", run.rows());
			run.click(index(0));
			run.waitPage(PostListPage.class);
			assertTrue(run.rows(), run.rows().contains("欢迎来到社区:作者:管理员") && run.rows().contains("大家好:作者:张三"));
		} finally {
			run.close();
		}
	}

	@Test
	public void sectionPages() throws Exception {
		AppRun run = forum("cloud:zhangsan");
		try {
			section(run);
			// Twenty new topics in the seed section make the list span more than one page, pushing
			// the older seed topic off page 1.
			for (int i = 1; i <= 20; i++)
				post(run, "分页主题第" + i + "号", "分页内容" + i);
			// Two backs leave the topic list and the section list, so the following section call
			// reloads the list from the backend.
			run.activity.finishOrBack();
			run.activity.finishOrBack();
			TopicListMenu list = section(run);
			assertTrue(run.rows(), run.rows().contains("分页主题第20号") && !run.rows().contains("大家好"));
			// Index 1 moves to the next page, which is announced with its page number.
			run.click(index(1));
			run.waitSpoken("综合讨论 主题列表,第2页");
			assertTrue(run.rows(), run.rows().contains("大家好") && !run.rows().contains("分页主题第20号"));
			// Index 2 asks for a page number to jump to; 1 returns to the first page.
			run.click(index(2));
			run.type("1");
			run.waitFor(() -> list.page == 1 && run.rows().contains("分页主题第20号"));
			run.click(index(2));
			// One past pageCount is out of range, so the error is spoken and page stays at 1.
			run.type(String.valueOf(list.pageCount + 1));
			run.waitSpoken("您的输入有误,请输入正确的数字");
			assertEquals(1, list.page);
		} finally {
			run.close();
		}
	}

	@Test
	public void floorsLoadMoreAndJump() throws Exception {
		AppRun run = forum("cloud:zhangsan");
		try {
			section(run);
			TopicThreadMenu thread = thread(run, "大家好");
			// Replies for floors 3 to 23 make 21 replies on top of the thread's existing floors.
			for (int i = 3; i <= 23; i++) {
				thread.sendReply("第" + i + "楼的回复");
				// A separate effectively final copy is needed for the lambda. It counts the
				// successes expected so far, e.g. i = 5 waits for the third "回复成功", so replies
				// complete one at a time in order.
				int sent = i - 2;
				run.waitFor(() -> SpeakServiceStandIn.spoken.stream().filter(s -> s.contains("回复成功")).count() == sent);
			}
			run.activity.finishOrBack();
			run.waitFor(() -> run.rows().contains("大家好"));
			thread = thread(run, "大家好");
			// A freshly opened thread loads floors only up to 20, so floor 21 must be reached by
			// jumping or loading more.
			assertTrue(run.rows(), run.rows().contains("[20楼]") && !run.rows().contains("[21楼]"));
			// Index 4 jumps to a typed floor; the list selection must land on floor 21 shifted by
			// the thread's replyOffset.
			run.click(index(4));
			run.type("21");
			run.waitFor(() -> run.rows().contains("[21楼] 张三 说: / 第21楼的回复"));
			assertEquals(21 + thread.replyOffset, run.activity.getListView().getSelectedItemPosition());
			// Index 1 loads the remaining floors, up to 23.
			run.click(index(1));
			run.waitFor(() -> run.rows().contains("[23楼] 张三 说: / 第23楼的回复"));
		} finally {
			run.close();
		}
	}

	@Test
	public void replyToThreadAndFloorWithSignature() throws Exception {
		// The signature preference is written before launch so the reply below picks it up.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fourm_sign", "天天向上").commit();
		AppRun run = forum("cloud:lisi");
		try {
			section(run);
			thread(run, "大家好");
			run.click(index(2));
			run.type("我也来回复一下");
			run.waitSpoken("回复成功");
			JSONObject reply = lastPost();
			// The stored reply is the typed text, then the signature between two dashed
			// separators, then a blank line and the client tail.
			assertEquals("我也来回复一下\n- - - - - - - - - - - - -\n个人签名:天天向上\n- - - - - - - - - - - - -\n\n来自晨星社客户端", reply.getString("content"));
			assertEquals(3, reply.getIntValue("uid"));
			// Floor 1 opens the floor menu, where index 1 replies to that floor rather than to the
			// thread.
			run.click(row -> row instanceof Topic && ((Topic) row).getFloor() == 1);
			run.waitPage(TopicMenu.class);
			run.click(index(1));
			run.type("回复楼主的内容");
			run.waitSpoken("回复楼层成功");
			reply = lastPost();
			assertTrue(reply.getString("content"), reply.getString("content").startsWith("回复楼主的内容\n- - -") && reply.getString("content").contains("个人签名:天天向上"));
			assertEquals("回复1楼", reply.getString("replyFloorRef"));
			// Reopening the floor reply gives a dialog whose edit text is empty, so the previous
			// input is not carried over.
			run.click(index(1));
			GestureDialog again = (GestureDialog) ShadowDialog.getLatestDialog();
			assertEquals("", ((EditText) again.findViewById(ViewIds.editText)).getText().toString());
		} finally {
			run.close();
		}
	}

	@Test
	public void postTopic() throws Exception {
		AppRun run = forum("cloud:zhangsan");
		try {
			section(run);
			run.click(index(4));
			run.waitPage(NewTopicMenu.class);
			run.click(index(0));
			// A three-character title fails the rule that title and content exceed 5 characters.
			run.type("短标题");
			run.click(index(1));
			run.type("第一行内容\n第二行内容");
			// Cleared so the rule message can only come from this submit.
			SpeakServiceStandIn.spoken.clear();
			run.click(index(3));
			run.waitSpoken("标题和内容必须超过5个字符");
			assertTrue(run.top() instanceof NewTopicMenu);
			run.click(index(0));
			run.type("我的第一个中文主题");
			run.click(index(3));
			run.waitFor(() -> run.top() instanceof TopicListMenu && run.rows().contains("我的第一个中文主题:作者:张三"));
			assertTrue(TestSupport.spoken().contains("发布新帖成功"));
			// No signature is set in this test, so only the blank line and client tail follow the
			// two typed lines.
			assertEquals("第一行内容\n第二行内容\n\n来自晨星社客户端", lastPost().getString("content"));
			thread(run, "我的第一个中文主题");
			assertTrue(run.rows(), run.rows().contains("[楼主] 张三 说: / 第一行内容\n第二行内容"));
		} finally {
			run.close();
		}
	}

	@Test
	public void followFindAndUnfollow() throws Exception {
		AppRun run = forum("cloud:zhangsan");
		try {
			section(run);
			TopicThreadMenu thread = thread(run, "大家好");
			// The topic id is read from the backend so the follow list can be compared with it
			// exactly.
			String id = String.valueOf(BackendStub.table("posts").values().stream()
					.filter(p -> "大家好".equals(p.getString("title"))).findFirst().get().getIntValue("id"));
			run.click("关注此帖");
			run.waitSpoken("添加关注成功");
			// Users row 2 holds exactly this one followed id after the follow.
			assertEquals(id, BackendStub.table("users").get(2).getString("followTopicIds"));
			// Backs out page by page until the main menu is on top, whatever depth the thread was
			// at.
			while (!run.top().getTitle().equals("示例社区主界面"))
				run.activity.finishOrBack();
			run.click("发现");
			run.click("关注的帖子");
			run.waitPage(PostListPage.class);
			assertTrue(run.rows(), run.rows().contains("大家好:作者:张三"));
			// Two backs leave the followed-post list and the discover menu, returning to the main
			// menu for the forum item.
			run.activity.finishOrBack();
			run.activity.finishOrBack();
			run.click("平台论坛");
			run.waitPage(ForumMainMenu.class);
			section(run);
			thread(run, "大家好");
			run.click("取消关注");
			run.waitSpoken("取消关注成功");
			// Unfollowing empties the id list, and the thread offers the follow item again.
			assertEquals("", BackendStub.table("users").get(2).getString("followTopicIds"));
			assertTrue(run.rows(), run.rows().contains("[关注此帖 / ]"));
		} finally {
			run.close();
		}
	}

	@Test
	public void authorsTopics() throws Exception {
		AppRun run = forum("cloud:lisi");
		try {
			section(run);
			thread(run, "大家好");
			run.click(row -> row instanceof Topic && ((Topic) row).getFloor() == 1);
			run.waitPage(TopicMenu.class);
			run.click("查看张三的信息");
			run.waitPage(UserInfoPage.class);
			// On the user page, index 9 lists that author's topics; the admin's welcome topic must
			// be absent.
			run.click(index(9));
			run.waitPage(PostListPage.class);
			assertEquals("张三主题列表", run.top().getTitle());
			assertTrue(run.rows(), run.rows().contains("大家好:作者:张三") && !run.rows().contains("欢迎来到社区"));
		} finally {
			run.close();
		}
	}

	@Test
	public void floorFullTextCopyAndShare() throws Exception {
		AppRun run = forum("cloud:zhangsan");
		try {
			section(run);
			thread(run, "大家好");
			run.click(row -> row instanceof Topic && ((Topic) row).getFloor() == 2);
			run.waitPage(TopicMenu.class);
			run.click(index(0));
			// Index 0 opens the full text of the floor in ContentDetailView, passed in the
			// ContentDetail extra.
			Intent reader = shadowOf(run.activity).getNextStartedActivity();
			assertEquals(ContentDetailView.class.getName(), reader.getComponent().getClassName());
			assertEquals("欢迎欢迎!", reader.getStringExtra("ContentDetail"));
			// Index 10 copies the floor text to the clipboard.
			run.click(index(10));
			ClipboardManager clipboard = (ClipboardManager) run.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals("欢迎欢迎!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
			run.waitSpoken("楼层已经添加到剪切板");
			// Registers an activity for plain-text ACTION_SEND so the share chooser has a target
			// to list.
			ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.ShareActivity");
			shadowOf(run.activity.getPackageManager()).addActivityIfNotPresent(notes);
			IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
			send.addCategory(Intent.CATEGORY_DEFAULT);
			send.addDataType("text/plain");
			shadowOf(run.activity.getPackageManager()).addIntentFilterForActivity(notes, send);
			run.click(index(9));
			run.waitPage(ShareChooserMenu.class);
			// Clicks the first chooser row; the started intent must target that activity and carry
			// the floor text with the share prefix.
			run.click(row -> true);
			Intent shared = shadowOf(run.activity).getNextStartedActivity();
			assertEquals(notes, shared.getComponent());
			assertEquals("分享自晨星社:\n欢迎欢迎!", shared.getStringExtra(Intent.EXTRA_TEXT));
		} finally {
			run.close();
		}
	}

	@Test
	public void continuousReadingLoadsMoreAtTheEnd() throws Exception {
		// A com.elvator.phoneapp package with this version code is registered before launch, since
		// the reading item here runs with it installed.
		PackageInfo speech = new PackageInfo();
		speech.packageName = "com.elvator.phoneapp";
		speech.versionCode = 1361;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(speech);
		AppRun run = forum("cloud:zhangsan");
		try {
			section(run);
			TopicThreadMenu thread = thread(run, "大家好");
			// Adds a floor after the thread has loaded, so reading reaches it only by loading more
			// at the end.
			thread.sendReply("读到最后再加载的一楼");
			run.waitSpoken("回复成功");
			run.click(row -> row instanceof Topic && ((Topic) row).getFloor() == 1);
			run.waitPage(TopicMenu.class);
			SpeakServiceStandIn.spoken.clear();
			// Index 11 reads floors aloud in sequence until "没有更多的楼层" is spoken.
			run.click(index(11));
			run.waitSpoken("没有更多的楼层");
			String spoken = TestSupport.spoken();
			int first = spoken.indexOf("[楼主] 张三 说:\n我是新来的。");
			int second = spoken.indexOf("李四 说:\n欢迎欢迎!");
			int loaded = spoken.indexOf("张三 说:\n读到最后再加载的一楼");
			// The three floors must be spoken in floor order, with the late reply last.
			assertTrue(spoken, first >= 0 && second > first && loaded > second);
		} finally {
			run.close();
		}
	}
}
