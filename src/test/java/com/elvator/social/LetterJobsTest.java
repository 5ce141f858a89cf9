/*
 * Walks the inbox as the zhangsan account through the seeded letter from account 3. Reading the
 * letter marks it, a reply is stored, and deleting the reply hides it for the sender. A block is
 * then added from the conversation and removed from the block list. Each step is checked in the
 * list rows and in BackendStub's letters and letterForbidden tables, whose JSONObject rows are
 * read live.
 */
package com.elvator.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.BackendStub;

import com.alibaba.fastjson.JSONObject;
import com.elvator.AppRun;
import com.elvator.support.dialog.GestureDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LetterJobsTest {

	/**
	 * Accepts the newest dialog, the one each confirming action opens, without a swipe.
	 */
	private static void confirm() {
		((GestureDialog) ShadowDialog.getLatestDialog()).confirm();
	}

	/**
	 * S9: 张三 opens 李四's unread letter from his inbox, replies, deletes his reply, blocks 李四 from
	 * the conversation's menu and unblocks him from the inbox's block list.
	 */
	@Test
	public void letters() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.waitFor(() -> run.rows().contains("发现"));
			run.click("发现");
			run.click("站内信");
			run.waitPage(LetterListPage.class);
			assertEquals("[[新信息]李四 / 最后信息:你好,我们店正在招聘推拿按摩师,欢迎应聘]", run.rows());
			run.click("李四");
			run.waitPage(ChatLetterListPage.class);
			assertTrue(run.rows().contains("[[李四说]你好,我们店正在招聘推拿按摩师,欢迎应聘 / "));
			// Opening the conversation sets flag to 1 on the seeded letter, row 1.
			assertEquals(1, BackendStub.table("letters").get(1).getIntValue("flag"));
			run.click("回 复");
			run.type("我想应聘");
			run.waitFor(() -> run.rows().contains("[[我回复]我想应聘 / "));
			// The reply is letters row 2; keeping the JSONObject lets the test check the delete on
			// that same object later.
			JSONObject reply = BackendStub.table("letters").get(2);
			assertEquals("2 3 我想应聘", reply.get("senderid") + " " + reply.get("receiverid") + " " + reply.get("content"));
			run.click("我想应聘");
			run.waitPage(LetterActionPage.class);
			run.click("删除站内信");
			confirm();
			run.waitPage(ChatLetterListPage.class);
			// Delete sets deletedBySender on the stored reply, and the conversation then leaves it
			// out.
			assertTrue(reply.getBooleanValue("deletedBySender"));
			assertFalse(run.rows().contains("我想应聘"));
			run.top().onActivated();
			run.click("屏蔽");
			confirm();
			// The block arrives asynchronously, so the test waits for the table to fill. The row
			// has account 3 as sender and the blocking account 2 as receiver.
			run.waitFor(() -> !BackendStub.table("letterForbidden").isEmpty());
			JSONObject block = BackendStub.table("letterForbidden").values().iterator().next();
			assertEquals("3 2", block.get("senderid") + " " + block.get("receiverid"));
			run.activity.onBackPressed();
			run.waitPage(LetterListPage.class);
			run.top().onActivated();
			run.click("管理屏蔽列表");
			run.waitPage(ForbiddenLetterListPage.class);
			assertEquals("[李四]", run.rows());
			run.click("李四");
			confirm();
			// Unblocking from the list empties letterForbidden again.
			run.waitFor(() -> BackendStub.table("letterForbidden").isEmpty());
		} finally {
			run.close();
		}
	}
}
