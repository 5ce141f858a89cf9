/*
 * Drives the app through two job searches under Robolectric, each as one seeded account. A test
 * launches AppRun with a cloud token, clicks rows by their text, and waits for a page or for
 * spoken feedback. It then checks both the list rows shown and the rows left in BackendStub's
 * tables. pick and count are the shared helpers, and close in finally runs even when an assertion
 * fails.
 */
package com.elvator.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendStub;

import com.alibaba.fastjson.JSONObject;
import com.elvator.AppRun;
import com.elvator.support.dialog.GestureDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The search jobs from the main menu: job openings (apply, cancel) as 张三, and job seekers (letter,
 * interview offer, cancel) as 李四, whose shop 1 is published; seed data of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

	/** Clicks a form row, then the choice on each picker page that it opens. */
	static void pick(AppRun run, String row, String... choices) {
		// Choices are clicked in order, so each one must be visible on the page the previous click
		// opened; with no choices only the row is clicked.
		run.click(row);
		for (String choice : choices)
			run.click(choice);
	}

	/** How many rows of the backend table have these values. */
	static long count(String table, Object... keysAndValues) {
		return BackendStub.table(table).values().stream().filter(row -> {
			// keysAndValues alternates names and values: ("workerid", 2) matches rows whose
			// workerid reads "2". Values are compared as strings through String.valueOf, so 2 and
			// "2" match alike. A missing column never matches, an odd-length array throws on its
			// last key, and with no pairs every row counts.
			for (int i = 0; i < keysAndValues.length; i += 2)
				if (!String.valueOf(keysAndValues[i + 1]).equals(row.getString((String) keysAndValues[i])))
					return false;
			return true;
		}).count();
	}

	@Test
	public void searchOpeningsApplyAndCancel() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.click("求职机会");
			JobOpportunityMenu menu = run.waitPage(JobOpportunityMenu.class);
			pick(run, "选择地区", "北京市");
			pick(run, "选择职位", "推拿按摩师");
			run.click("查 询");
			// Nothing matches in this region, so the app speaks a notice and stays on the search
			// menu, which the next assertion checks by identity.
			run.waitSpoken("没有找到符合条件的招聘信息");
			assertEquals(menu, run.top());
			pick(run, "选择地区", "广东省");
			run.click("查 询");
			run.waitPage(JobListPage.class);
			assertEquals("[示例推拿店招聘: 推拿按摩师 / 薪资:2000-4000元,招聘人数: 2-5人]", run.rows());
			run.click("推拿按摩师");
			run.waitPage(JobDetailMenu.class);
			assertTrue(run.rows(), run.rows().contains("[岗位要求 / 持有按摩师证书]"));
			run.click("申请应聘");
			// The button's label switches to the cancel row once the request returns; waiting for
			// it puts the speech check and the table count after the request.
			run.waitFor(() -> run.rows().contains("[取消应聘"));
			run.waitSpoken("申请职位成功");
			// Account 2 is the logged-in user here, so exactly one jobRequests row ties it to the
			// opening.
			assertEquals(1, count("jobRequests", "findworkerid", 1, "workerid", 2));
			run.click("取消应聘");
			((GestureDialog) ShadowDialog.getLatestDialog()).confirm();
			run.waitFor(() -> run.rows().contains("[申请应聘"));
			run.waitSpoken("取消申请职位成功");
			// After cancelling, no jobRequests row for worker 2 is left at all.
			assertEquals(0, count("jobRequests", "workerid", 2));
		} finally {
			run.close();
		}
	}

	@Test
	public void searchSeekersWriteAndOfferInterview() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:lisi").launch();
		try {
			run.click("招聘搜索");
			run.waitPage(JobSearchMenu.class);
			pick(run, "选择地区", "广东省");
			pick(run, "选择职位", "推拿按摩师");
			run.click("查 询");
			run.waitPage(EmploymentListPage.class);
			assertEquals("[张三求职: 推拿按摩师 / 期望薪资:2000-4000元,期望地点: 广东省 广州市 天河区]", run.rows());
			run.click("张三");
			run.waitPage(EmploymentDetailPage.class);
			run.click("站内联系");
			run.type("欢迎来示例推拿店面试");
			run.waitSpoken("发送站内信成功");
			// The letter is stored with the owner's id 3 as sender and the seeker's id 2 as
			// receiver.
			assertEquals(1, count("letters", "senderid", 3, "receiverid", 2, "content", "欢迎来示例推拿店面试"));
			run.click("提供面试");
			run.waitPage(ShopListPage.class);
			assertEquals("[[开业中]示例推拿店 / 地址:广东省 广州市 天河区]", run.rows());
			run.click("示例推拿店");
			run.waitFor(() -> run.rows().contains("[取消面试"));
			// Offering an interview first lists the owner's shops; picking shop 1 stores one
			// offers row, and cancelling below leaves none for that shop.
			assertEquals(1, count("offers", "shopid", 1, "findcompanyid", 1));
			run.click("取消面试");
			run.waitFor(() -> run.rows().contains("[提供面试"));
			assertEquals(0, count("offers", "shopid", 1));
		} finally {
			run.close();
		}
	}
}
