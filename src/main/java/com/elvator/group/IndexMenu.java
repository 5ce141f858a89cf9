/*
 * Main menu shown after login or guest entry. Each list item carries an index that
 * onGenericItemClick switches on. Some indices open pages directly; others first check that the
 * shared token is logged in and otherwise offer a login prompt. One index starts
 * PreferenceActivity, and index 0 asks the user to confirm logout. Building the list also checks
 * the cached server options and resyncs them when they look stale.
 */
package com.elvator.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvator.common.SettingItem;
import com.elvator.forum.ForumApi;
import com.elvator.social.AboutPage;
import com.elvator.social.JobIntentionMenuPage;
import com.elvator.social.JobOpportunityMenu;
import com.elvator.social.JobSearchMenu;
import com.elvator.social.MyCenterList;
import com.elvator.social.ShopManagePage;
import com.elvator.social.SocialManager;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.tts.VoiceParams;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

class IndexMenu extends ListPage {
	/**
	 * Read once in the constructor for the voice prefix, and later for the server_option check in
	 * loadItems.
	 */
	SharedPreferences preferences;

	public IndexMenu(CommonListActivity context) {
		super(context);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		VoiceParams.buildPrefix(preferences);
	}

	private void showLoginRequired() {
		// Through LoginPromptListener, a yes calls SocialManager.navigateToLogin; a no leaves the
		// menu as it is.
		ConfirmDialog dialog = new ConfirmDialog(activity, "您需要登录才能使用此项功能,需要现在登录吗");
		dialog.setListener(new LoginPromptListener(this));
		dialog.show();
	}
	
	@Override
	public void onGenericItemClick(SettingItem item) {
		switch (item.index) {
		case 0:             //注销
			// This local shadows the field but reads the same default preferences; LogoutListener
			// writes through it.
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
			ConfirmDialog dialog = new ConfirmDialog(activity, "注销退出将不再为您自动登录,确认注销退出吗?");
			dialog.setPageTitle(getTitle());
			dialog.setListener(new LogoutListener(this, preferences));
			dialog.show();
			break;

		case 1:  // 平台论坛
			// Asynchronous: ForumListCallback pushes the forum page once the categories are
			// loaded.
			ForumApi.loadCategories(activity, new ForumListCallback(this));
			break;
			
		case 3:  //求职机会
			activity.pushPage(new JobOpportunityMenu(activity));
			SocialManager.reportEvent(activity, "HuntJob");
			break;
			
		case 4:  //系统设置
			// Settings open as a separate activity, not as a pushed page.
			Intent preferenceIntent = new Intent(activity, PreferenceActivity.class);
			activity.startActivity(preferenceIntent);
			break;

		case 5:  //求职意向
            // Indices 5, 6 and 8 need a logged-in token; guests get the login prompt instead.
            if (!AppConstants.defaultToken.isLogin()) {
            	showLoginRequired();
            } else {
                activity.pushPage(new JobIntentionMenuPage(activity));
            }
			break;

		case 6:  //商家
            if (!AppConstants.defaultToken.isLogin()) {
            	showLoginRequired();
            } else {
                activity.pushPage(new ShopManagePage(activity));
            }
			break;

		case 7: //招聘搜索  
			activity.pushPage(new JobSearchMenu(activity));
			SocialManager.reportEvent(activity, "HuntEmployee");
			break;
			
		case 8:  //发现
	        if (!AppConstants.defaultToken.isLogin()) {
	        	showLoginRequired();
	        } else {
	            activity.pushPage(new MyCenterList(activity));
	        }
			break;
			

		case 9:   //关于
			activity.pushPage(new AboutPage(activity));
			break;
		}
	}

	@Override
	public void loadItems(List<SettingItem> items) {
		// Items appear in the order 8, 1, 3, 7, 5, 6, 4, 9, 0; the index, not the position, picks
		// the action.
		items.add(new CallbackListItem(8, activity.getString(R.string.list_group_discovery)
				, activity.getString(R.string.list_group_discovery_note)));
		
		items.add(new CallbackListItem(1, activity.getString(R.string.list_forum)
				, activity.getString(R.string.list_forum_note)));
		
		items.add(new CallbackListItem(3, activity.getString(R.string.list_hr_jobs)
				, activity.getString(R.string.list_hr_jobs_note)));
		
		items.add(new CallbackListItem(7, activity.getString(R.string.list_hr_employ)
				, activity.getString(R.string.list_hr_employ_note)));
		
		items.add(new CallbackListItem(5, activity.getString(R.string.list_hr_resume)
				, activity.getString(R.string.list_hr_resume_note)));
		
		items.add(new CallbackListItem(6, activity.getString(R.string.list_hr_shop)
				, activity.getString(R.string.list_hr_shop_note)));
		
		items.add(new SettingItem(4, activity.getString(R.string.list_pref)));
		items.add(new SettingItem(9, activity.getString(R.string.list_about)));
		items.add(new SettingItem(0, "注销"));
        
        // A resync runs when the stored server_option (-1 if never stored) differs from the
        // token's last version, or when any cached option list is empty. For example, a stored 3
        // against a last version of 4 triggers a sync even with every list filled.
        if ((preferences.getInt("server_option", -1) 
        		!= AppConstants.defaultToken.getLastVersion())
        		|| AppUtil.isEmpty(SocialManager.provinces)
        		|| AppUtil.isEmpty(SocialManager.cities)
        		|| AppUtil.isEmpty(SocialManager.areas)
        		|| AppUtil.isEmpty(SocialManager.recruitNumbers)
        		|| AppUtil.isEmpty(SocialManager.careers)) {
            SocialManager.syncServerOptions(activity);
        }
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.list_ui_index);
	}

	@Override
	public boolean canExitOnBack() {
		return true;
	}
}
