/*
 * Shows one user's profile as a list of items, and when that user equals the logged-in token's
 * user, each item edits one field. Editors (text dialogs, the date picker, the location and school
 * pickers, the year dialog) write into the shared user object through small callback classes, and
 * each then calls saveUserInfo, which posts every profile field. On success, ModifyUserRequest
 * replaces the session user and refreshes the page. For other users the page offers messages,
 * topics and a follow toggle; the toggle edits the comma-separated follow id list on the session
 * user and then calls SocialManager.requestFollowUser.
 */
package com.elvator.social;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.elvator.common.SelectorWidget;
import com.elvator.common.SettingItem;
import com.elvator.forum.ForumApi;
import com.elvator.group.R;
import com.elvator.social.bean.Location;
import com.elvator.social.bean.User;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ItemSwitcherDialog;
import com.elvator.support.dialog.TextLengthRule;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.text.FormatUtils;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 显示用户信息的页面。
 */
public class UserInfoPage extends ListPage {
	/**
	 * Validators shared by every page instance: nicknameRule is set on the nickname dialog and
	 * introRule on the introduction dialog.
	 */
	public static TextLengthRule nicknameRule = new TextLengthRule(1, 16, false);
	public static TextLengthRule introRule = new TextLengthRule(1, 1000, true);
	/**
	 * Profile that is shown and edited; the callbacks change it in place before saveUserInfo sends
	 * it.
	 */
	final User user;

	public UserInfoPage(CommonListActivity activity, User user) {
		super(activity);
		this.user = user;
	}

	/**
	 * Builds the role label from flag bits, each matching bit adding its label plus a trailing
	 * space. For example, role 6 (bits 2 and 4) gives the labels for 2 and then 4. Role 0 gets
	 * only the plain-user label.
	 */
	private String getRoleText(int role) {
		StringBuilder sb = new StringBuilder();
		if (role == 0) {
			sb.append("晨星用户 ");
		}
		if ((role & 2) != 0) {
			sb.append("晨星代理 ");
		}
		if ((role & 4) != 0) {
			sb.append("论坛管理员 ");
		}
		if ((role & 8) != 0) {
			sb.append("晨星圈管理员 ");
		}
		if ((role & 0x10) != 0) {
			sb.append("晨星特邀体验员 ");
		}
		if ((role & 0x20) != 0) {
			sb.append("晨星工程师 ");
		}
		return sb.toString();
	}

	private void followUser() {
		String follow = AppConstants.defaultToken.getUser().getFollowUserIds();
		// Rebuilds the list without this user's id and then appends the id, so it appears once and
		// last: for "3,7,5" and id 7 the result is "3,5,7". An empty list becomes just the id.
		if (!AppUtil.isEmpty(follow)) {
			String[] ids = follow.split(",");
			StringBuilder sb = new StringBuilder();
			String splitter = "";
			for (String id : ids) {
				if (!id.equals(String.valueOf(user.getId()))) {
					sb.append(splitter).append(id);
					splitter = ",";
				}
			}
			sb.append(splitter).append(user.getId());
			AppConstants.defaultToken.getUser().setFollowUserIds(sb.toString());
		} else {
			AppConstants.defaultToken.getUser().setFollowUserIds(user.getId() + "");
		}
		// The session user's list is already updated when the sync request is made.
		SocialManager.requestFollowUser(activity, R.string.request_sync_follow);
	}

	private void unfollowUser() {
		String follow = AppConstants.defaultToken.getUser().getFollowUserIds();
		// Drops every copy of this user's id. An empty list returns before any request is made.
		// Removing the only id leaves an empty string.
		if (!AppUtil.isEmpty(follow)) {
			String[] ids = follow.split(",");
			StringBuilder sb = new StringBuilder();
			String splitter = "";
			for (String id : ids) {
				if (!id.equals(String.valueOf(user.getId()))) {
					sb.append(splitter).append(id);
					splitter = ",";
				}
			}
			AppConstants.defaultToken.getUser().setFollowUserIds(sb.toString());
		} else {
			return;
		}
		SocialManager.requestFollowUser(activity, R.string.request_sync_unfollow);
	}

	/**
	 * True when any comma-separated entry equals this user's id as text; an empty list means not
	 * following.
	 */
	private boolean isFollowing() {
		String follow = AppConstants.defaultToken.getUser().getFollowUserIds();
		if (!AppUtil.isEmpty(follow)) {
			String[] ids = follow.split(",");
			for (String id : ids) {
				if (id.equals(String.valueOf(user.getId()))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the birthday picker started from item 1 in onGenericItemClick.
		if (1 == requestCode) {
			DebugLog.debug("-----------------------------------------------------------------------------------" + requestCode + " " + resultCode);
			// A cancelled picker leaves the birthday unchanged.
			if (Activity.RESULT_OK == resultCode) {
				// The picker returns year, month (1-12) and day extras, each defaulting to 0 if
				// absent.
				int y = data.getIntExtra("SelectResult1", 0);
				int m = data.getIntExtra("SelectResult2", 0);
				int d = data.getIntExtra("SelectResult3", 0);
				DebugLog.debug(y + "  " + m + "   " + d);
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, y);
				// Calendar months are zero-based, so picked month 3 becomes MONTH 2 (March); the
				// time-of-day fields keep the current time.
				cal.set(Calendar.MONTH, m-1);
				cal.set(Calendar.DATE, d);
				user.setBirthday(cal.getTime());
				saveUserInfo();
			}
		}
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		// Each editing case first checks that the shown user equals the logged-in user, so another
		// user's profile opens no editor.
		switch (item.index) {
		case 1:// 生日
			if (user.equals(AppConstants.defaultToken.getUser())) {
				Calendar cl = Calendar.getInstance();
				cl.setTimeInMillis(System.currentTimeMillis());
				// The picker spans years 1900-2050, months 1-12 and days 1-31, starting at today's
				// date (MONTH+1 converts to 1-12). Request code 1 routes the result back to
				// onResult.
				Intent intent = new Intent(activity, SelectorWidget.class);
				intent.putExtra("SpecialForDate", true);
				intent.putExtra("Selectors", 3);
				intent.putExtra("StartValue1", 1900);
				intent.putExtra("EndValue1", 2050);
				intent.putExtra("CurrentValue1", cl.get(Calendar.YEAR));
				intent.putExtra("CounterPrompt1", "请设置年份，当前年份为");
				intent.putExtra("StartValue2", 1);
				intent.putExtra("EndValue2", 12);
				intent.putExtra("CurrentValue2", cl.get(Calendar.MONTH) + 1);
				intent.putExtra("CounterPrompt2", "请设置月份，当前月份为");
				intent.putExtra("StartValue3", 1);
				intent.putExtra("EndValue3", 31);
				intent.putExtra("CurrentValue3", cl.get(Calendar.DATE));
				intent.putExtra("CounterPrompt3", "请设置日，当前日为");
				activity.startActivityForResult(intent, 1);
			}
			break;
		case 2:// 站内联系
			if (user.equals(AppConstants.defaultToken.getUser())) {
				// On your own profile this opens your inbox; for anyone else it opens the chat
				// letters with that user.
				SocialManager.loadInbox(activity, new OwnInboxCallback(this));
			} else {
				SocialManager.loadChatLetters(activity, user.getId(), new UserChatLettersCallback(this));
			}
			break;
		case 3: {// 昵称
			if (user.equals(AppConstants.defaultToken.getUser())) {
				EditTextDialog dlg = new EditTextDialog(activity, "请输入您的新昵称");
				dlg.setValidator(nicknameRule);
				dlg.setInitialText(user.getNickname());
				dlg.setTitle(getTitle());
				dlg.setListener(new NicknameConfirmCallback(this, dlg));
				dlg.show();
			}
			break;
		}
		case 4: {// 地区
			if (user.equals(AppConstants.defaultToken.getUser())) {
				// The location picker needs all three synced lists (provinces, cities, areas); if
				// any one is empty, the user is prompted to sync the city list instead.
				if (AppUtil.isEmpty(SocialManager.provinces) || AppUtil.isEmpty(SocialManager.cities) || AppUtil.isEmpty(SocialManager.areas)) {
					SocialManager.showSyncPrompt(activity, "城市列表");
				} else {
					activity.pushPage(new ProvincePickList(activity, Location.LOC_AREA, false, new LocationSelectCallback(this)));
				}
			}
			break;
		}
		case 5: {// 个人简历
			if (user.equals(AppConstants.defaultToken.getUser())) {
				EditTextDialog dlg = new EditTextDialog(activity, "请输入您的个人简历");
				dlg.setInitialText(user.getIntroduction());
				dlg.setValidator(introRule);
				dlg.setTitle(getTitle());
				dlg.setListener(new IntroConfirmCallback(this, dlg));
				dlg.show();
			} else {
				// For other users the introduction opens in a detail view, and only when it is not
				// empty.
				if (!AppUtil.isEmpty(user.getIntroduction())) {
					AppUtil.openContentDetail(activity, user.getIntroduction());
				}
			}
			break;
		}
		case 6: {// 性别
			if (user.equals(AppConstants.defaultToken.getUser())) {
				// Flips male between 0 and 1 (for example, 1 becomes 0) and saves at once.
				user.setMale(1 - user.getMale());
				saveUserInfo();
			}
			break;
		}
		case 7: {// 学校
			if (user.equals(AppConstants.defaultToken.getUser())) {
				activity.pushPage(new SchoolQueryMenu(activity, new UserSchoolSelectCallback(this)));
			}
			break;
		}
		case 8: {// 入学年份
			if (user.equals(AppConstants.defaultToken.getUser())) {
				SparseArray<String> items = new SparseArray<String>();
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				int thisyear = cal.get(Calendar.YEAR);
				// This dialog offers 100 years, Y-100 to Y-1 for current year Y; a stored year
				// strictly inside that range is preselected.
				int startyear = thisyear - 100;
				for (int year = startyear; year < thisyear; ++year) {
					items.append(year, year + "年");
				}
				ItemSwitcherDialog dlg = new ItemSwitcherDialog(activity, "请选择您的入学年份", items);
				if (user.getSchoolyear() > startyear && user.getSchoolyear() < thisyear) {
					dlg.setIndexForKey(user.getSchoolyear());
				}
				dlg.setTitle(getTitle());
				dlg.setListener(new SchoolYearConfirmCallback(this, dlg, items));
				dlg.show();
			}
			break;
		}
		case 9: {// 查看主题
			ForumApi.showUserTopics(activity, user);
			break;
		}
		case 16: {// 关注他
			// The follow list changes locally before the sync request, so reading isFollowing
			// again right away gives the new state for the item's title.
			if (isFollowing()) {
				unfollowUser();
			} else {
				followUser();
			}
			item.title = isFollowing() ? "取消关注" : "关注他";
			notifyDataChanged();
			break;
		}
		}
	}

	@Override
	public void loadItems(List items) {
		// 圈号
		items.add(new CallbackListItem(17, "晨星圈号", String.valueOf(50000 + user.getId())));
		// 角色
		items.add(new CallbackListItem(0, "角色", getRoleText(user.getFlag())));
		// 昵称
		items.add(new CallbackListItem(3, "昵称", AppUtil.isEmpty(user.getNickname()) ? "未填写昵称" : user.getNickname()));
		// 性别
		items.add(new CallbackListItem(6, "性别", user.getAgenda()));
		// 生日
		if (user.getBirthday() == null) {
			// A missing birthday is set to today on the user object itself, which also gives
			// saveUserInfo a date to format.
			user.setBirthday(new Date());
		}
		items.add(new CallbackListItem(1, "生日", FormatUtils.formatDate(user.getBirthday().getTime())));
		// 住址
		items.add(new CallbackListItem(4, "住址", AppUtil.isEmpty(user.getLocation()) ? "未提供" : user.getLocation()));
		// 个人简历
		items.add(new CallbackListItem(5, "个人简历", AppUtil.isEmpty(user.getIntroduction()) ? "没有填写个人简历" : user.getIntroduction()));
		if (!AppUtil.isEmpty(user.getSchoolname())) {
			items.add(new CallbackListItem(7, "毕业院校", user.getSchoolname()));
			// A year not above 1900 is shown as not filled in; the year item appears only when a
			// school name exists.
			items.add(new CallbackListItem(8, "入学年份", user.getSchoolyear() > 1900 ? user.getSchoolyear() + "年" : "未填写"));
		} else {
			items.add(new CallbackListItem(7, "毕业院校", "没有填写个人毕业院校"));
		}
		// Message, follow and topic items appear only for other users, and the first two also need
		// a logged-in token.
		if (!user.equals(AppConstants.defaultToken.getUser())) {
			if (AppConstants.defaultToken.isLogin()) {
				// 站内联系
				items.add(new CallbackListItem(2, "站内联系", "查看和" + user.getNickname() + "的站内信会话"));
				// 关注他
				items.add(new CallbackListItem(16, isFollowing() ? "取消关注" : "关注他", "添加或者取消对" + user.getNickname() + "的关注"));
			}
			// 论坛
			items.add(new CallbackListItem(9, "发表的主题", "查看" + user.getNickname() + "在论坛上发表的主题"));
		}
	}

	@Override
	public String getTitle() {
		return "查看用户 " + user.getNickname() + " 的信息";
	}

	/**
	 * Sends every editable field of user as a request header, not just the changed one, along with
	 * the birthday as yyyy-MM-dd and the session token; ModifyUserRequest handles the reply.
	 */
	void saveUserInfo() {
		RequestDialog rd = new RequestDialog(activity, R.string.request_modify_user);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		rd.addHeader("nickname", user.getNickname());
		rd.addHeader("birthday", sdf.format(user.getBirthday()));
		rd.addHeader("male", String.valueOf(user.getMale()));
		rd.addHeader("introduction", user.getIntroduction());
		rd.addHeader("provinceid", String.valueOf(user.getProvinceid()));
		rd.addHeader("cityid", String.valueOf(user.getCityid()));
		rd.addHeader("areaid", String.valueOf(user.getAreaid()));
		rd.addHeader("schoolid", String.valueOf(user.getSchoolid()));
		rd.addHeader("schoolyear", String.valueOf(user.getSchoolyear()));
		rd.addHeader("token", AppConstants.defaultToken.getToken());
		rd.startRequest(AppUtil.buildUrl("site/post/modifyUserInfo"), new ModifyUserRequest(this));
	}
}
