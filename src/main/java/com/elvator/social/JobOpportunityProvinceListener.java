/*
 * Opens the province picker for the job-opportunity menu, or a sync prompt when
 * SocialManager.provinces is empty.
 */
package com.elvator.social;

import com.elvator.social.bean.Location;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class JobOpportunityProvinceListener implements ItemCallback
{
    final JobOpportunityMenu menu;

    JobOpportunityProvinceListener(JobOpportunityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        if (AppUtil.isEmpty(SocialManager.provinces))
        {
            SocialManager.showSyncPrompt(this.menu.activity, "城市列表");
        }
        else
        {
            // The picked location comes back through JobOpportunityProvinceCallback, which writes
            // into this listener's menu.
            this.menu.activity.pushPage(new ProvincePickList(this.menu.activity, Location.LOC_PROVINCE, true, new JobOpportunityProvinceCallback(this)));
        }
    }
}
