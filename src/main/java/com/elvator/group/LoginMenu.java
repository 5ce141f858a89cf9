/*
 * Login page with two items: sign in through the cloud helper, or enter as a guest. Both check the
 * network first and only show a toast when there is none.
 */
package com.elvator.group;

import com.elvator.common.SettingItem;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

//登录界面
public class LoginMenu extends ListPage {

	final BlinkLoginActivity loginActivity;

	public LoginMenu(BlinkLoginActivity blinkLoginActivity,
			CommonListActivity context) {
		super(context);
		this.loginActivity = blinkLoginActivity;
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		// Item indices are the string resource IDs of the labels, so one ID picks both the text
		// and the action.
		switch (item.index) {
		case R.string.action_sign_in_register: // 注册或登录
			// A negative network type means no network.
			if (AppUtil.getNetworkType(activity) < 0) {
				AppUtil.showToast(activity, "您当前似乎没有可用的网络,请打开数据网络后再试");
			} else {
				loginActivity.login(false);
			}
			break;

		case R.string.action_sign_in_anonymous: // 游客登录
			if (AppUtil.getNetworkType(activity) < 0) {
				AppUtil.showToast(activity, "您当前似乎没有可用的网络,请打开数据网络后再试");
			} else {
				// Guest entry opens the main menu without logging in; pages that need login then
				// offer the login prompt.
				loginActivity.showMainMenu();
			}
			break;
		}
	}

	@Override
	public void loadItems(List<SettingItem> items) {
		items.add(new SettingItem(R.string.action_sign_in_register, activity
				.getString(R.string.action_sign_in_register)));
		items.add(new SettingItem(R.string.action_sign_in_anonymous, activity
				.getString(R.string.action_sign_in_anonymous)));
	}

	@Override
	public String getTitle() {
		return "示例社区登录界面";
	}
}
