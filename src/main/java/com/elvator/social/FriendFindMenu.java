/*
 * Lists five ways to find other users and sends each tapped row to a dialog or a server query.
 * Each row has a fixed id that onGenericItemClick switches on. The query helpers send the login
 * token and their parameters as request headers through RequestDialog, and each passes the reply
 * to its own handler class along with this page. Schoolmate and city search first check the
 * logged-in user's profile. If the school or city is unset, they offer to open the profile page
 * instead.
 */
package com.elvator.social;

import android.text.InputType;

import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.social.bean.User;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class FriendFindMenu extends ListPage {

	public FriendFindMenu(CommonListActivity activity) {
		super(activity);
	}

	/**
	 * Sends the city id with the token, and SameCityUsersRequest receives the reply together with
	 * this page.
	 */
	void queryCitymates(int cityid) {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_query_citymates);
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.addHeader("cityId", String.valueOf(cityid));
		dialog.startRequest(AppUtil.buildUrl("site/post/getCitizens"),
				new SameCityUsersRequest(this));
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		User user;
		switch(item.index){
		// A user with a school id above zero goes straight to DiscoveryPage. Without one, a
		// confirm dialog offers the profile page. If no user is logged in, the tap does nothing.
		case 5://查找校友
			user = AppConstants.defaultToken.getUser();
			if(user != null){
				if(user.getSchoolid() > 0)
					activity.pushPage(new DiscoveryPage(this, activity));
				else{
					ConfirmDialog dialog = new ConfirmDialog(activity, 
							"您需要填写您的学校,请在个人中心中完善您的个人信息,现在跳转到个人中心吗?");
					dialog.setPageTitle(getTitle());
					dialog.setListener(new OpenUserConfirmListener(this, user));
					dialog.show();
				}
			}
			break;
		case 1://查找城市圈友
			user = AppConstants.defaultToken.getUser();
			if(user != null){
				// The city check works the same way: a city id of 0 or less counts as unset, so
				// the confirm dialog is shown instead of sending the query.
				if(user.getCityid() > 0)
					queryCitymates(user.getCityid());
				else{
					ConfirmDialog dialog = new ConfirmDialog(activity, 
							"您需要填写您的所在地,请在个人中心中完善您的个人信息,现在跳转到个人中心吗?");
					dialog.setPageTitle(getTitle());
					dialog.setListener(new UserProfileConfirmCallback(this, user));
					dialog.show();
				}
			}
			break;
		case 2://在线人员
			queryOnline();
			break;
			
		// Nickname search starts with empty text and uses the default validator, and
		// NicknameSearchCallback receives both this page and the dialog.
		case 3:
			EditTextDialog dialog = new EditTextDialog(activity, 
					"请输入圈友完整昵称");
			dialog.setPageTitle(getTitle());
			dialog.setInitialText("");
			dialog.setValidator(EditTextDialog.defaultValidator);
			dialog.setListener(new NicknameSearchCallback(this, dialog));
			dialog.show();
			break;
			
		case 4:
			dialog = new EditTextDialog(activity, 
					"请输入示例圈号");
			dialog.setPageTitle(getTitle());
			dialog.setInitialText("");
			// The phone input type brings up a numeric keypad for the ID search.
			dialog.setInputType(InputType.TYPE_CLASS_PHONE);
			dialog.setValidator(EditTextDialog.defaultValidator);
			dialog.setListener(new FriendSearchCallback(this, dialog));
			dialog.show();
			break;
		default: break;
		}
	}

	/**
	 * Searches for the full nickname passed in, sent as the username header.
	 */
	void searchUser(String name){
		RequestDialog dialog = new RequestDialog(activity, R.string.request_query_name);
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.addHeader("username", name);
		dialog.startRequest(AppUtil.buildUrl("site/post/searchUser"),
				new UserSearchRequest(this));
	}

	@Override
	public void loadItems(List<SettingItem> items) {
		// Row ids are the fixed values read by onGenericItemClick, not list positions, so the
		// first row listed has id 5 and the last has id 4.
		items.add(new CallbackListItem(5, activity.getString(R.string.list_user_mate),
				activity.getString(R.string.list_user_mate_note)));//校友
		items.add(new CallbackListItem(1, activity.getString(R.string.list_user_city),
				activity.getString(R.string.list_user_city_note)));//城市圈友
		items.add(new CallbackListItem(2, activity.getString(R.string.list_user_online),
				activity.getString(R.string.list_user_online_note)));//在线圈友
		items.add(new CallbackListItem(3, activity.getString(R.string.list_user_search),
				activity.getString(R.string.list_user_search_note)));//昵称查找
		items.add(new CallbackListItem(4, activity.getString(R.string.list_user_find),
				activity.getString(R.string.list_user_find_note)));//圈号查找
	}

	@Override
	public String getTitle(){
		return "查找圈友界面";
	}
	
	/**
	 * Unlike the other queries, this one also sends currentPage, always set to -1, together with
	 * the school year.
	 */
	void querySchoolmates(int schoolyear) {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_query_schoolmates);
		dialog.addHeader("currentPage", String.valueOf(-1));
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.addHeader("schoolyear", String.valueOf(schoolyear));
		dialog.startRequest(AppUtil.buildUrl("site/post/getSchoolmates"),
				new SameSchoolUsersRequest(this));
	}

	/**
	 * Needs only the login token, and OnlineUsersRequest handles the reply.
	 */
	void queryOnline() {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_query_online);
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.startRequest(AppUtil.buildUrl("site/post/onlineUser"),
				new OnlineUsersRequest(this));
	}
}
