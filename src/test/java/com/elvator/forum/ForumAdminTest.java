/*
 * Runs moderation flows through the forum screens while logged in by cloud token. Each action is
 * checked against the backend's tables directly as well as against what is listed and spoken. The
 * helpers find a post by thread title and floor, open a floor's menu, and log in again from the
 * launcher with another token.
 */
package com.elvator.forum;

import static com.elvator.AppRun.index;
import static com.elvator.forum.ForumJobsTest.forum;
import static com.elvator.forum.ForumJobsTest.section;
import static com.elvator.forum.ForumJobsTest.thread;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.forum.bean.Topic;
import com.elvator.group.ForbiddenUserMenu;
import com.elvator.phoneapp.SpeakServiceStandIn;
import com.elvator.support.dialog.GestureDialog;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The forum's moderation jobs, for the seed admin (and the user it bans). */
@RunWith(RobolectricTestRunner.class)
public class ForumAdminTest {

	static JSONObject post(String title, int floor) {
		// The thread id is the id of the first post with a matching title; get() throws if no post
		// has it.
		int tid = BackendStub.table("posts").values().stream().filter(p -> title.equals(p.getString("title"))).findFirst().get().getIntValue("id");
		// That thread's post at the given floor.
		return BackendStub.table("posts").values().stream().filter(p -> p.getIntValue("tid") == tid && p.getIntValue("floor") == floor).findFirst().get();
	}

	static TopicMenu floor(AppRun run, int floor) {
		// Floor rows are Topic items; the click opens that floor's menu.
		run.click(row -> row instanceof Topic && ((Topic) row).getFloor() == floor);
		return run.waitPage(TopicMenu.class);
	}

	/** Ends the current screen and logs in again from the launcher with another cloud account. */
	static void relogin(AppRun run, String token) {
		// The current activity is destroyed first, so only the new launcher activity is live and
		// close() later ends that one.
		run.controller.pause().stop().destroy();
		run.cloudAccount(token).launch();
		run.click("平台论坛");
		run.waitPage(ForumMainMenu.class);
	}

	@Test
	public void setTypeMoveDeleteAndRestore() throws Exception {
		AppRun run = forum("cloud:admin");
		try {
			run.click("公告");
			run.waitPage(SectionListPage.class);
			run.click("站务公告");
			run.waitPage(TopicListMenu.class);
			thread(run, "欢迎来到社区");
			floor(run, 1);
			run.click("设置帖子类型");
			run.waitPage(PostStatusMenu.class);
			run.click("精华");
			run.waitSpoken("设置帖子类型成功");
			// Choosing this type stores status 2 on the thread's first floor.
			assertEquals(2, post("欢迎来到社区", 1).getIntValue("status"));
			run.waitPage(TopicMenu.class);
			run.click("转移帖子");
			run.waitPage(SectionListPage.class);
			// Only one section is offered as the target.
			assertEquals("[综合讨论]", run.rows());
			run.click("综合讨论");
			run.waitSpoken("转移帖子成功");
			// The thread now belongs to forum id 2, the section that was chosen.
			assertEquals(2, post("欢迎来到社区", 1).getIntValue("fid"));

			// Backs out one page or activity at a time until the forum main menu is on top.
			while (!(run.top() instanceof ForumMainMenu))
				run.activity.finishOrBack();
			run.click("精华贴");
			run.waitPage(PostListPage.class);
			// The moved thread is listed with its type marker, and the other thread is not listed
			// at all.
			assertTrue(run.rows(), run.rows().startsWith("[[精华] 欢迎来到社区:作者:管理员") && !run.rows().contains("大家好"));
			run.activity.finishOrBack();

			section(run);
			thread(run, "大家好");
			floor(run, 2);
			run.click("删除楼层(管理)");
			run.type("违规广告已删除");
			run.waitSpoken("删除成功");
			// The deleted floor stays in the table with status 9 and is not removed.
			assertEquals(9, post("大家好", 2).getIntValue("status"));
			run.activity.finishOrBack();
			run.activity.finishOrBack();
			thread(run, "大家好");
			// The floor is still listed, with the delete reason shown as its description.
			assertTrue(run.rows(), run.rows().contains("[[躺沙发的] 李四 说: / 违规广告已删除\n\n]"));
			floor(run, 2);
			run.click("恢复楼层(管理)");
			run.type("误删现已恢复");
			run.waitSpoken("恢复成功");
			assertEquals(0, post("大家好", 2).getIntValue("status"));
			// Restoring sets status back to 0 and keeps the original content, so the reason never
			// overwrote it.
			assertEquals("欢迎欢迎!", post("大家好", 2).getString("content"));
		} finally {
			run.close();
		}
	}

	@Test
	public void banRefusesPostsUntilUnbanned() throws Exception {
		AppRun run = forum("cloud:admin");
		try {
			section(run);
			thread(run, "大家好");
			floor(run, 2);
			// Cleared so the check below only sees speech caused by the ban.
			SpeakServiceStandIn.spoken.clear();
			run.click("禁言李四");
			run.type("在帖子《大家好》2楼发言时出现违规行为:\n发布广告");
			run.waitSpoken("设置禁言成功");
			// Users are keyed by id; the banned user is id 3.
			assertTrue(BackendStub.table("users").get(3).getBooleanValue("forbidden"));
			assertFalse(TestSupport.spoken(), TestSupport.spoken().contains("版块"));

			relogin(run, "cloud:lisi");
			section(run);
			// The banned user's section list opens with a notice row that has an empty
			// description.
			assertTrue(run.rows(), run.rows().startsWith("[您已被禁言,不能发表新帖 / ]"));
			TopicThreadMenu thread = thread(run, "大家好");
			SpeakServiceStandIn.spoken.clear();
			thread.sendReply("被禁言后还想回复");
			run.waitSpoken("回复楼层失败");
			// The thread still has its two posts, so the refused reply was never stored.
			assertEquals(2, BackendStub.table("posts").values().stream().filter(p -> p.getIntValue("tid") == post("大家好", 1).getIntValue("id")).count());

			relogin(run, "cloud:admin");
			run.click("禁言用户管理");
			run.waitPage(ForbiddenUserMenu.class);
			assertEquals("禁言用户管理界面", run.top().getTitle());
			run.click("查看已经被禁言的用户");
			run.waitPage(BannedUserListPage.class);
			assertTrue(run.rows(), run.rows().startsWith("[李四"));
			run.click("李四");
			SpeakServiceStandIn.spoken.clear();
			((GestureDialog) ShadowDialog.getLatestDialog()).confirm();
			// The unban request finishes on a request thread, so this waits on the backend flag
			// itself.
			run.waitFor(() -> !BackendStub.table("users").get(3).getBooleanValue("forbidden"));
			// The unban reports success with the same text as the ban.
			run.waitSpoken("设置禁言成功");
			assertFalse(TestSupport.spoken(), TestSupport.spoken().contains("版块"));
		} finally {
			run.close();
		}
	}
}
