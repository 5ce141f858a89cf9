/*
 * Tests shop creation and management as the owner account, and viewing a shop as the seeker
 * account. The licence photo comes from a camera or a gallery simulated through Robolectric.
 * installApp makes an intent resolve, so the app starts it for a result that the test answers with
 * receiveResult. MediaScanner and EmptyGallery are content providers registered under an authority
 * for the page to query. Outcomes are checked in BackendStub's shops table and in the uploaded
 * bytes in SocialHandlers.PHOTOS.
 */
package com.elvator.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import backend.BackendStub;
import backend.SocialHandlers;

import com.alibaba.fastjson.JSONObject;
import com.elvator.AppRun;
import com.elvator.TestSupport;
import com.elvator.social.bean.Photo;
import com.elvator.support.dialog.GestureDialog;
import com.elvator.support.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	/** The media store, as far as a camera intent and the gallery list need it: it holds one image at most. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * The single image the provider reports; while it is null, query returns null. The field
		 * is static, so the test sets it and the provider instance reads it.
		 */
		static File gallery;

		/**
		 * Every call is answered with an empty Bundle instead of null.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * The row is always name, 1L, length and path, in that order. The projection must name
		 * exactly four columns, or MatrixCursor.addRow throws. Selection, args and order are
		 * ignored.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (gallery == null)
				return null;
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {gallery.getName(), 1L, gallery.length(), gallery.getAbsolutePath()});
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A gallery app whose picked photo is gone: its Uri finds no row. */
	public static class EmptyGallery extends MediaScanner {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Returns a cursor with the requested columns and no rows, so the lookup succeeds but
			// finds nothing.
			return new MatrixCursor(projection);
		}
	}

	/** From the main menu to the page of a new shop. */
	private static void openNewShop(AppRun run) {
		run.waitFor(() -> run.rows().contains("商家"));
		run.click("商家");
		run.waitPage(ShopManagePage.class);
		run.click("新建我的公司");
		run.waitPage(ShopDetailPage.class);
	}

	/** An app, named by its activity, that handles the intent. */
	private static void installApp(AppRun run, Intent intent, String activity) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		// The package is the name up to the first dot, so "camera.Capture" gives camera. A name
		// without a dot makes indexOf return -1, and substring then throws.
		info.activityInfo.packageName = activity.substring(0, activity.indexOf('.'));
		info.activityInfo.name = activity;
		// Registers the info for this intent only, so a resolve query with an equal intent finds
		// the app.
		shadowOf(run.activity.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	private static void confirm() {
		((GestureDialog) ShadowDialog.getLatestDialog()).confirm();
	}

	/**
	 * S6: 李四 creates a shop with a camera photo of the licence, replaces it by one from the gallery
	 * and submits it on a metered network, then edits and
	 * withdraws it, reopens it, and closes his open shop 1.
	 */
	@Test
	public void createAndManageShop() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:lisi").launch();
		try {
			openNewShop(run);
			run.click("公司名称");
			run.type("星光推拿");
			run.click("公司地址");
			run.click("广东省");
			run.click("广州市");
			run.click("天河区");
			run.waitPage(ShopDetailPage.class);
			run.click("详细地址");
			run.type("体育西路3号");
			run.click("联系方式");
			run.type("02011112222");

			installApp(run, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera.Capture");
			// The camera path needs both an app for ACTION_IMAGE_CAPTURE and a provider under the
			// media authority.
			Robolectric.setupContentProvider(MediaScanner.class, "media");
			run.click("拍摄营业执照");
			Intent started = shadowOf(run.activity).getNextStartedActivityForResult().intent;
			// The camera result carries no data, and the app reads the licence file at FileUtils'
			// path. The test therefore writes a 60x40 JPEG there before answering.
			File licence = FileUtils.getLicensePictureFile();
			try (FileOutputStream out = new FileOutputStream(licence)) {
				Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(run.activity).receiveResult(started, Activity.RESULT_OK, null);
			run.waitSpoken("已经添加照片");
			// A gallery image of a different size gives different bytes, so the upload can be told
			// apart from the camera photo; the assertion after the pick checks that the lengths
			// differ.
			MediaScanner.gallery = new File(licence.getParentFile(), "gallery.jpg");
			try (FileOutputStream out = new FileOutputStream(MediaScanner.gallery)) {
				Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			run.click("从本地选取营业执照");
			run.waitPage(BusinessLicensePickList.class);
			// The gallery row is chosen by its type, the row that is a Photo.
			run.click(row -> row instanceof Photo);
			run.waitPage(ShopDetailPage.class);
			byte[] photo = Files.readAllBytes(MediaScanner.gallery.toPath());
			assertTrue(photo.length != licence.length());

			run.click("提交审核");
			// Before submitting, the app speaks the upload size, and the spoken byte count equals
			// the gallery file's length.
			assertTrue(TestSupport.spoken(), TestSupport.spoken().contains("本次提交需要大概" + photo.length + "字节流量"));
			confirm();
			run.waitPage(ShopManagePage.class);
			run.waitSpoken("创建公司成功");
			assertTrue(TestSupport.spoken().contains("上传进度 ：百分之100"));
			// The new shop is shops row 3. Its fields are joined into one string, so a single
			// assertion reports all of them.
			JSONObject shop = BackendStub.table("shops").get(3);
			assertEquals("3 星光推拿 02011112222 体育西路3号 2 3 1", shop.get("userid") + " " + shop.get("name") + " "
					+ shop.get("phone") + " " + shop.get("address") + " " + shop.get("cityid") + " " + shop.get("areaid") + " "
					+ shop.get("flag"));
			// The bytes stored for shop 3 are exactly the gallery file's bytes.
			assertArrayEquals(photo, SocialHandlers.PHOTOS.get(3));

			run.click("管理我的公司");
			run.waitPage(ShopListPage.class);
			run.click("星光推拿");
			run.waitPage(ShopDetailPage.class);
			run.click("公司简介");
			run.type("盲人推拿,欢迎光临");
			run.click("提交修改");
			confirm();
			run.waitPage(ShopListPage.class);
			assertEquals("盲人推拿,欢迎光临", shop.getString("introduction"));
			run.click("星光推拿");
			run.waitPage(ShopDetailPage.class);
			run.click("撤销审核");
			confirm();
			run.waitPage(ShopListPage.class);
			// Withdrawing sets flag 4, the same value that closing shop 1 gives below.
			assertEquals(4, shop.getIntValue("flag"));
			run.click("星光推拿");
			run.waitPage(ShopDetailPage.class);
			run.click("开启公司");
			confirm();
			// Reopening is awaited on the flag, and flag 1 then lists as 审核中.
			run.waitFor(() -> shop.getIntValue("flag") == 1);
			run.activity.onBackPressed();
			run.waitPage(ShopListPage.class);
			assertTrue(run.rows().contains("[审核中]星光推拿"));
			run.click("示例推拿店");
			run.waitPage(ShopDetailPage.class);
			run.click("关闭公司");
			confirm();
			run.waitPage(ShopListPage.class);
			assertEquals(4, BackendStub.table("shops").get(1).getIntValue("flag"));
			assertTrue(run.rows().contains("[关闭]示例推拿店"));
		} finally {
			run.close();
		}
	}

	/**
	 * S6: a photo the gallery's Uri no longer finds is refused in speech, and a camera that reports
	 * success but saved no licence photo leaves the new shop's page working.
	 */
	@Test
	public void licencePhotoMissing() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:lisi").launch();
		try {
			openNewShop(run);
			installApp(run, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "gallery.Pick");
			Robolectric.setupContentProvider(EmptyGallery.class, "gallery");
			run.click("从本地选取营业执照");
			Intent picked = shadowOf(run.activity).getNextStartedActivityForResult().intent;
			// The Uri points at the gallery authority, where EmptyGallery finds no row. The page
			// speaks that the photo cannot be read and keeps the row unfilled.
			shadowOf(run.activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/7")));
			run.waitSpoken("无法获取图库中的照片");
			assertTrue(run.rows(), run.rows().contains("[从本地选取营业执照 / 未添加照片]"));

			installApp(run, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera.Capture");
			Robolectric.setupContentProvider(MediaScanner.class, "media");
			run.click("拍摄营业执照");
			Intent started = shadowOf(run.activity).getNextStartedActivityForResult().intent;
			// The licence file is deleted before answering, so the camera result refers to no
			// image.
			FileUtils.getLicensePictureFile().delete();
			// As on a device, a file that holds no image decodes to null.
			ShadowBitmapFactory.setAllowInvalidImageData(false);
			// The app still speaks 已经添加照片; the test only requires that it stays on ShopDetailPage.
			shadowOf(run.activity).receiveResult(started, Activity.RESULT_OK, null);
			run.waitSpoken("已经添加照片");
			run.waitPage(ShopDetailPage.class);
		} finally {
			run.close();
		}
	}

	/** S7: 张三 opens 李四's shop 1 from a job found by search: letter, phone and the owner's profile. */
	@Test
	public void anothersShop() throws Exception {
		AppRun run = new AppRun().cloudAccount("cloud:zhangsan").launch();
		try {
			run.waitFor(() -> run.rows().contains("求职机会"));
			run.click("求职机会");
			// A query with no region or job picked still lists the opening of shop 1.
			run.click("查 询");
			run.waitFor(() -> run.rows().contains("示例推拿店"));
			run.click("示例推拿店");
			run.waitFor(() -> run.rows().contains("招聘企业"));
			run.click("招聘企业");
			run.waitPage(ShopDetailPage.class);
			assertTrue(run.rows().contains("[站内联系 / 给负责人李四发送站内信]"));
			run.click("站内联系");
			run.type("请问还招人吗");
			run.waitSpoken("发送站内信成功");
			run.click("联系方式");
			// The phone row asks first, and the number is spoken only after confirm.
			confirm();
			run.waitSpoken("02087654321");
			run.click("负责人信息");
			run.waitPage(UserInfoPage.class);
			assertTrue(run.rows().contains("[昵称 / 李四]"));
			// The new message is letters row 2, since the seeded letter is row 1.
			JSONObject letter = BackendStub.table("letters").get(2);
			assertEquals("2 3 请问还招人吗", letter.get("senderid") + " " + letter.get("receiverid") + " " + letter.get("content"));
		} finally {
			run.close();
		}
	}
}
