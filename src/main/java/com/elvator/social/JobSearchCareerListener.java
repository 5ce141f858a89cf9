package com.elvator.social;

import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

/**
 * Opens the career picker with a "不限" entry. It opens only when SocialManager.careers is
 * non-empty; otherwise a sync prompt is shown.
 */
class JobSearchCareerListener implements ItemCallback
{
    JobSearchCareerListener(final JobSearchMenu jobSearchMenu) {
    	menu = jobSearchMenu;
    }

    final JobSearchMenu menu;

    @Override
	public void onItemSelected(CallbackListItem item) {
		if (AppUtil.isEmpty(SocialManager.careers)) {
			SocialManager.showSyncPrompt(menu.activity, "职位列表");
        } else {
        	menu.activity.pushPage(new CareerListMenu(menu.activity, true,
        			new JobSearchCareerCallback(this)));
        }
    }
}
