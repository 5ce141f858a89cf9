/*
 * Covers four jobs: sharing a floor, the update check with its download, a stalled download
 * resuming, and a request failing with the backend down. Sharing and updating run through AppRun
 * from the launcher. They are observed through Robolectric's package manager, its started-activity
 * records and the spoken text. The resume test drives FileDownloader directly against a local
 * HttpServer that answers a plain request with half the body and then blocks, and a Range request
 * with the rest.
 */
package com.elvator.group;

import static com.elvator.AppRun.index;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.common.DialogActivity;
import com.elvator.common.FileDownloader;
import com.elvator.forum.ForumMainMenu;
import com.elvator.forum.SectionListPage;
import com.elvator.forum.TopicListMenu;
import com.elvator.forum.TopicMenu;
import com.elvator.forum.TopicThreadMenu;
import com.elvator.forum.bean.Topic;
import com.elvator.group.wxapi.ShareChooserMenu;
import com.elvator.group.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Share, update and request-failure jobs A9-A11 (JOBS.md), from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareUpdateJobsTest {

	/** A9: a floor's share lists the send targets and WeChat; WeChat's answer is spoken by WXEntryActivity. */
	@Test
	public void shareChooserWeChatAndItsResult() throws Exception {
		// A package named com.tencent.mm makes the chooser list the WeChat row; the notes activity
		// below adds a plain-text ACTION_SEND row.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.ShareActivity");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		send.addDataType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, send);
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.click("平台论坛");
			run.waitPage(ForumMainMenu.class);
			run.click("交流");
			run.waitPage(SectionListPage.class);
			run.click("综合讨论");
			run.waitPage(TopicListMenu.class);
			run.click(row -> row instanceof Topic && "大家好".equals(((Topic) row).getTitle()));
			run.waitPage(TopicThreadMenu.class);
			run.click(row -> row instanceof Topic && ((Topic) row).getFloor() == 2);
			run.waitPage(TopicMenu.class);
			run.click(index(9));
			run.waitPage(ShareChooserMenu.class);
			assertEquals("[分享到朋友圈 / 来自应用微信][com.example.notes.ShareActivity / 来自应用com.example.notes]", run.rows());
			run.click("分享到朋友圈");
			// WXAPIFactory.sent records each request handed over, and the last one is this share.
			SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
			assertEquals(1, req.scene);
			assertEquals("分享自晨星社:\n欢迎欢迎!", ((WXTextObject) req.message.mediaObject).text);
			// setup runs the entry activity's lifecycle with error code -2 in its intent; it must
			// speak the cancel message and finish itself.
			ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
					new Intent().putExtra("_wxapi_baseresp_errcode", -2)).setup();
			assertTrue(TestSupport.spoken().contains("取消分享"));
			assertTrue(entry.get().isFinishing());
		} finally {
			run.close();
		}
	}

	/** A10: the update check finds the market's newer release; OK downloads it with spoken progress and asks to install it. */
	@Test
	public void updateFoundDownloadedAndInstalled() throws Exception {
		// The checker's fixed host market.example:8080 is this machine (surefire's -Djdk.net.hosts.file).
		HttpServer market = backend.BackendStub.start(8080);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		AppRun run = new AppRun().launch();
		try {
			run.click("游客登录");
			run.waitPage(IndexMenu.class);
			// Advancing the main looper three seconds runs anything the main menu posted with a
			// delay up to then, including the update check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			ShadowActivity activity = shadowOf(run.activity);
			run.waitFor(() -> activity.peekNextStartedActivityForResult() != null);
			ShadowActivity.IntentForResult prompt = activity.getNextStartedActivityForResult();
			assertEquals(DialogActivity.class.getName(), prompt.intent.getComponent().getClassName());
			assertEquals(1000, prompt.requestCode);
			assertTrue(prompt.intent.getStringExtra("PromptString").startsWith("检测到新版本1.1"));
			// Returning RESULT_OK for the prompt stands for the user's OK and starts the download.
			activity.receiveResult(prompt.intent, Activity.RESULT_OK, null);
			run.waitSpoken("下载成功,开始安装...");
			assertTrue(TestSupport.spoken().contains("已下载百分之"));
			Intent install = activity.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The install intent points at the downloaded file, which must hold all 40000 bytes.
			assertEquals(40000, new File(install.getData().getPath()).length());
		} finally {
			run.close();
			market.stop(0);
		}
	}

	/** A10: a download whose connection stalls halfway times out and resumes from the bytes it has. */
	@Test
	public void stalledDownloadResumes() throws Exception {
		byte[] apk = new byte[20000];
		// A counting pattern makes misplaced bytes fail the array compare; the cast wraps every
		// 256, e.g. index 300 holds 44.
		for (int i = 0; i < apk.length; i++)
			apk[i] = (byte) i;
		CountDownLatch released = new CountDownLatch(1);
		// Port 0 takes a free port on loopback, read back for the URL below.
		HttpServer market = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The default executor handles exchanges on the dispatcher thread, so the blocked first
		// exchange would hold up the resume request; a pool serves it in parallel.
		market.setExecutor(Executors.newCachedThreadPool());
		market.createContext("/", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			if (range == null) {
				// Declares the full 20000 bytes but sends only 10000 and then blocks, so the
				// client sees a stall mid-body rather than an end.
				exchange.sendResponseHeaders(200, apk.length);
				exchange.getResponseBody().write(apk, 0, 10000);
				exchange.getResponseBody().flush();
				try {
					released.await(); // the network stalls
				} catch (InterruptedException e) {
				}
			} else {
				// The resume must ask from byte 10000 onward and gets a 206 with the other 10000
				// bytes.
				assertEquals("bytes=10000-", range);
				exchange.sendResponseHeaders(206, apk.length - 10000);
				exchange.getResponseBody().write(apk, 10000, apk.length - 10000);
			}
			exchange.close();
		});
		market.start();
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "下载");
		FileDownloader download = new FileDownloader("http://localhost:" + market.getAddress().getPort() + "/apk", dir.getPath(), "app.apk", null);
		try {
			download.start();
			// The 20-second join bounds the test; the thread must have ended by then through its
			// own timeout and resume.
			download.join(20000);
			assertFalse(download.isAlive());
			assertArrayEquals(apk, Files.readAllBytes(new File(dir, "app.apk").toPath()));
		} finally {
			// Releasing the latch lets the blocked exchange finish so the server can stop.
			released.countDown();
			market.stop(0);
		}
	}

	/** A11: with the backend down, a request is spoken as failed. */
	@Test
	public void requestFailureIsSpoken() throws Exception {
		AppRun run = new AppRun().launch();
		try {
			// Stops the app's backend after launch so the next request fails.
			run.server.stop(0);
			run.click("游客登录");
			run.waitSpoken("同步服务器选项失败");
		} finally {
			run.close();
		}
	}
}
