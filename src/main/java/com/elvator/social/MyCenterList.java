/*
 * Builds the social module's personal center menu and handles its clicks. loadItems adds eight
 * rows, each tagged with an index, and onGenericItemClick switches on that index. A click either
 * opens a page directly or starts a load whose callback class in this package opens the result
 * page. The current user comes from AppConstants.defaultToken.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.forum.ForumApi;
import com.elvator.group.R;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

/**
 * 个人中心列表
 *
 */
public class MyCenterList extends ListPage {

	public MyCenterList(CommonListActivity activity) {
		super(activity);
	}
	
	@Override
	public void onGenericItemClick(SettingItem item) {
    // Only case 5 checks isLogin before reading the user; cases 2, 3 and 4 call getUser()
    // directly.
    switch(item.index) {
    case 2:
      ForumApi.showUserTopics(activity, AppConstants.defaultToken.getUser());
      break;
    case 3: {
      SocialManager.loadFollowedUsers(activity, AppConstants.defaultToken.getUser().getFollowUserIds(), new FollowUserListCallback(this));
      break;
    }
    case 4:
      ForumApi.loadFollowedTopics(activity, AppConstants.defaultToken.getUser().getFollowTopicIds(),
                                new FollowTopicListCallback(this));
    break;
    case 5: {
      if(AppConstants.defaultToken.isLogin()) {
        SocialManager.loadUserInfo(activity, AppConstants.defaultToken.getUser().getId(), new UserInfoCallback(this));
      }
      break;
    }
    
    case 6:
    	SocialManager.loadInbox(activity, new LetterListCallback(this));
      break;
    case 8: {
      activity.pushPage(new SocialPushCategoryMenu(activity));
      break;
    }
    case 9:
      activity.pushPage(new FriendFindMenu(activity));
      break;
    // Index 16 only speaks a notice; no password change happens here.
    case 16:
      AppUtil.speak("晨星圈不再提供密码修改服务, 请在晨星云服务中进行密码修改");
      break;
    }
	}

	@Override
	public void loadItems(List itemList) {		
    itemList.add(new SettingItem(5, activity.getString(R.string.list_user_center)));
    itemList.add(new SettingItem(8, activity.getString(R.string.list_user_pushmessage)));
    itemList.add(new SettingItem(6, activity.getString(R.string.list_user_letter)));
    itemList.add(new SettingItem(9, activity.getString(R.string.list_user_friends)));
    itemList.add(new SettingItem(2, activity.getString(R.string.list_user_topic)));
    itemList.add(new SettingItem(3, activity.getString(R.string.list_user_watch_user)));
    itemList.add(new SettingItem(4, activity.getString(R.string.list_user_watch_topic)));
    itemList.add(new CallbackListItem(16, activity.getString(R.string.list_user_password), 
    		"此处修改用户的晨星服务密码"));
	}
  
  @Override
  public String getTitle() {
    return "晨星圈发现与动态界面";
  }
}
