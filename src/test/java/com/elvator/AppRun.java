package com.elvator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.elvator.common.ListItem;
import com.elvator.common.SettingItem;
import com.elvator.group.BlinkLoginActivity;
import com.elvator.support.AppUtil;
import com.elvator.support.ViewIds;
import com.elvator.support.dialog.GestureDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ListPageItem;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared by the job tests: the app as its launcher starts it, against the backend stand-in on a free
 * port, with the speech stand-in bound, and helpers that read and click the rows a user hears.
 */
public final class AppRun {

	public final HttpServer server;
	public ActivityController<? extends CommonListActivity> controller;
	public CommonListActivity activity;

	/** Starts the backend stand-in and points the app at it with its server setting. */
	public AppRun() throws java.io.IOException {
		server = backend.BackendStub.start(0);
		AppUtil.serverUrl = "127.0.0.1:" + server.getAddress().getPort();
		TestSupport.connectSpeech();
	}

	/** Installs the cloud assistant with an account whose token the backend maps to a user. */
	public AppRun cloudAccount(String token) {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo cloud = new PackageInfo();
		cloud.packageName = "com.elvator.cloud";
		cloud.versionCode = 1100;
		shadowOf(app.getPackageManager()).installPackage(cloud);
		Account account = new Account("user", "com.elvator.account");
		shadowOf(AccountManager.get(app)).addAccount(account);
		AccountManager.get(app).setAuthToken(account, "com.elvator.account", token);
		return this;
	}

	/** Starts the launcher with the licence already accepted, and waits until it is quiet. */
	public AppRun launch() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("accept_license", true).commit();
		return start(BlinkLoginActivity.class);
	}

	/** Starts a list activity as the system would, and waits until it is quiet. */
	public AppRun start(Class<? extends CommonListActivity> type) {
		controller = Robolectric.buildActivity(type).setup();
		activity = controller.get();
		settle();
		return this;
	}

	/** Ends the activity (and the letter poller with it) and the backend. */
	public void close() {
		if (controller != null)
			controller.pause().stop().destroy();
		server.stop(0);
	}

	public ListPage top() {
		return ((ListPageItem) activity.pageHistory.get(activity.stackLevel - 1)).getPage();
	}

	/** Runs main-looper work, posted also by the request threads, until the condition holds. */
	public void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out on " + top().getTitle() + ": " + rows() + " spoken: " + TestSupport.spoken());
	}

	/** Lets requests in flight finish and their results reach the screen. */
	public void settle() {
		int[] rounds = {0};
		waitFor(() -> ++rounds[0] > 25);
	}

	public <T extends ListPage> T waitPage(Class<T> type) {
		waitFor(() -> type.isInstance(top()));
		return type.cast(top());
	}

	public void waitSpoken(String text) {
		waitFor(() -> TestSupport.spoken().contains(text));
	}

	/** Each row as it is listed: its title, then its description where it has one. */
	public String rows() {
		StringBuilder text = new StringBuilder();
		for (Object row : activity.getItems()) {
			ListItem item = (ListItem) row;
			text.append('[').append(item.getCommonTitle());
			if (item.getCommonDescription() != null)
				text.append(" / ").append(item.getCommonDescription());
			text.append(']');
		}
		return text.toString();
	}

	/** Clicks the first row that matches, as the list's item click does. */
	public void click(Predicate<ListItem> which) {
		List items = activity.getItems();
		for (int i = 0; i < items.size(); i++) {
			if (which.test((ListItem) items.get(i))) {
				top().onItemClick(null, null, i, 0);
				return;
			}
		}
		fail("no such row on " + top().getTitle() + ": " + rows());
	}

	/** Clicks the row whose title contains the text. */
	public void click(String title) {
		click(item -> String.valueOf(item.getCommonTitle()).contains(title));
	}

	public static Predicate<ListItem> index(int index) {
		return item -> item instanceof SettingItem && ((SettingItem) item).index == index;
	}

	/** Types into the edit dialog that is showing, and confirms it. */
	public void type(String text) {
		GestureDialog dialog = (GestureDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.editText)).setText(text);
		dialog.confirm();
	}
}
