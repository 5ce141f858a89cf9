/*
 * Runs job-seeker and shop-owner management flows through AppRun, each logged in as a different
 * cloud account. Afterwards each test checks rows in BackendStub tables with JobSearchTest.count.
 * submitIntention fills the three pickers with JobSearchTest.pick and submits from the intention
 * menu, leaving that menu on top. confirm accepts the latest GestureDialog Robolectric recorded,
 * so it must follow the click that opened the dialog.
 */
package com.elvator.social;

import static com.elvator.social.JobSearchTest.count;
import static com.elvator.social.JobSearchTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendStub;

import com.elvator.AppRun;
import com.elvator.support.AppConstants;
import com.elvator.support.dialog.GestureDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The managing jobs from the main menu: a job seeker's intentions (create, one at a time; cancel
 * review, close, accept an invitation) and a shop owner's postings (new job, applicants, notice).
 */
@RunWith(RobolectricTestRunner.class)
public class JobManageTest {

	/** From the job-intention menu: a new intention with the three pickers, submitted. */
	private static void submitIntention(AppRun run) {
		run.click("新建我的求职意向");
		run.waitPage(EmploymentDetailPage.class);
		pick(run, "技能岗位", "客服专员");
		pick(run, "期望月薪", "4000元以上");
		pick(run, "期望工作地点", "广东省", "深圳市", "南山区");
		// The location picker takes three levels, joined by spaces in the row's detail.
		assertTrue(run.rows(), run.rows().contains("[期望工作地点 / 广东省 深圳市 南山区]"));
		run.click("提交申请");
		run.waitPage(JobIntentionMenuPage.class);
		run.waitSpoken("提交求职意向成功");
	}

	private static void confirm() {
		((GestureDialog) ShadowDialog.getLatestDialog()).confirm();
	}

	@Test
	public void createIntentionOneAtATime() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:wangwu").launch();
		try {
			run.click("求职意向");
			run.waitPage(JobIntentionMenuPage.class);
			submitIntention(run);
			int me = AppConstants.defaultToken.getUser().getId();
			// The picked values are stored as ids, and a new intention carries flag 1.
			assertEquals(1, count("employments", "userid", me, "jobid", 2, "salaryid", 3, "provinceid", 2, "cityid", 3,
					"areaid", 5, "flag", 1));
			run.click("新建我的求职意向");
			// A second intention is refused while one exists, and the row count stays at one.
			run.waitSpoken("每人同时只能发布一个求职意向");
			assertTrue(run.top() instanceof JobIntentionMenuPage);
			assertEquals(1, count("employments", "userid", me));
		} finally {
			run.close();
		}
	}

	@Test
	public void acceptInvitationCloseAndCancelReview() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.click("求职意向");
			run.waitPage(JobIntentionMenuPage.class);
			run.click("管理我的求职意向");
			run.waitPage(EmploymentListPage.class);
			run.click("[求职中]");
			run.waitPage(EmploymentDetailPage.class);
			run.click("已收到邀请");
			run.waitPage(EmployerListPage.class);
			assertEquals("[示例调律行]", run.rows());
			run.click("示例调律行");
			run.click("接受邀请");
			confirm();
			run.waitFor(() -> run.rows().contains("[已接受邀请"));
			// Accepting sets offer row 1's flag to "1".
			assertEquals("1", BackendStub.table("offers").get(1).getString("flag"));
			run.activity.onBackPressed();
			run.activity.onBackPressed();
			// Ending the search asks for a reason; employment row 1 moves to flag "6".
			run.click("结束求职");
			run.type("已找到工作");
			run.waitFor(() -> "6".equals(BackendStub.table("employments").get(1).getString("flag")));
			run.waitPage(EmploymentListPage.class);
			run.activity.onBackPressed();
			submitIntention(run);
			run.click("管理我的求职意向");
			run.waitPage(EmploymentListPage.class);
			run.click("[审核中]");
			run.waitPage(EmploymentDetailPage.class);
			run.click("撤销审核");
			confirm();
			run.waitPage(EmploymentListPage.class);
			// After the new intention's review is withdrawn, user 2 has none left in flag 1 and
			// two in flag 6, the ended one and the withdrawn one.
			assertEquals(0, count("employments", "userid", 2, "flag", 1));
			assertEquals(2, count("employments", "userid", 2, "flag", 6));
		} finally {
			run.close();
		}
	}

	@Test
	public void shopOwnerAddsJobAndSendsInterviewNotice() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:lisi").launch();
		try {
			run.click("商家");
			run.click("管理我的公司");
			run.waitPage(ShopListPage.class);
			run.click("示例推拿店");
			run.waitPage(ShopDetailPage.class);
			run.click("管理招聘");
			run.waitPage(JobListPage.class);
			run.click("新建一条招聘信息");
			pick(run, "招聘岗位", "客服专员");
			pick(run, "招聘人数", "1人");
			pick(run, "薪资范围", "2000元以下");
			run.click("岗位要求");
			run.type("普通话标准");
			run.click("提交审核");
			run.waitPage(JobListPage.class);
			assertTrue(run.rows(), run.rows().contains("客服专员 / 薪资:2000元以下,招聘人数: 1人]"));
			// The new posting is stored for the owner's user 3 and shop 1, with flag 1.
			assertEquals(1, count("jobs", "userid", 3, "shopid", 1, "jobid", 2, "requirement", "普通话标准", "flag", 1));
			run.click("推拿按摩师");
			run.waitPage(JobDetailMenu.class);
			run.click("已应聘人数");
			run.waitPage(RequesterListPage.class);
			assertEquals("[管理员 / 未提供面试]", run.rows());
			run.click("管理员");
			run.click("发放面试通知");
			run.waitFor(() -> run.rows().contains("[已发放面试通知给该求职者"));
			// Sending the notice sets the request's flag to "1" and sends a letter from the owner
			// to the applicant, linked to request 1.
			assertEquals("1", BackendStub.table("jobRequests").get(1).getString("flag"));
			assertEquals(1, count("letters", "senderid", 3, "receiverid", 1, "linkid", 1));
		} finally {
			run.close();
		}
	}
}
