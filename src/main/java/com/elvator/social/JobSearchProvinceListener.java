/*
 * Opens the province picker for JobSearchMenu, or prompts to sync when SocialManager.provinces is
 * empty.
 */
package com.elvator.social;

import com.elvator.social.bean.Location;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class JobSearchProvinceListener implements ItemCallback {
	JobSearchProvinceListener(JobSearchMenu j) {
		menu = j;
	}

	final JobSearchMenu menu;

	@Override
	public void onItemSelected(CallbackListItem item) {
		// Checked on every tap, so a sync done in between lets the next tap open the picker.
		if (AppUtil.isEmpty(SocialManager.provinces))
			SocialManager.showSyncPrompt(menu.activity, "城市列表");
		else {
			menu.activity.pushPage(new ProvincePickList(menu.activity,
					Location.LOC_PROVINCE, true, new JobSearchProvinceCallback(
							this)));
		}
	}
}
