/*
 * Opens ProvincePickList with Location.LOC_CITY for the school search, or a sync prompt when
 * SocialManager.provinces is empty.
 */
package com.elvator.social;

import com.elvator.social.bean.Location;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class SchoolCityListener implements ItemCallback
{
    final SchoolQueryMenu menu;

    SchoolCityListener(SchoolQueryMenu menu) {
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
            // The result reaches SchoolCityCallback, which keeps the full location, city included,
            // for querySchools.
            this.menu.activity.pushPage(new ProvincePickList(this.menu.activity, Location.LOC_CITY, true, new SchoolCityCallback(this)));
        }
    }
}
