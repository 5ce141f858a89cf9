package com.elvator.social;

import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

/**
 * Opens the career picker with a "不限" entry. It is gated on SocialManager.careers being
 * non-empty; otherwise a sync prompt is shown.
 */
class JobOpportunityCareerListener implements ItemCallback
{
    final JobOpportunityMenu menu;

    JobOpportunityCareerListener(JobOpportunityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        if (AppUtil.isEmpty(SocialManager.careers))
        {
            SocialManager.showSyncPrompt(this.menu.activity, "职位列表");
        }
        else
        {
            this.menu.activity.pushPage(new CareerListMenu(this.menu.activity, true, new JobOpportunityCareerCallback(this)));
        }
    }
}
