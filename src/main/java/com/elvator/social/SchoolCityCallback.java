/*
 * Stores the whole picked location on SchoolQueryMenu, then updates, speaks and redraws the region
 * row.
 */
package com.elvator.social;

import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Location;

class SchoolCityCallback implements LocationListener
{
    final SchoolCityListener listener;

    SchoolCityCallback(SchoolCityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationSelected(Location loc)
    {
        this.listener.menu.location = loc;
        // A null location brings back the placeholder text that the menu starts with.
        this.listener.menu.locationItem.value = this.listener.menu.location != null ? this.listener.menu.location.getLocation() : "请选择地区";
        SpeakManager.getInstance().speak(this.listener.menu.locationItem.value);
        this.listener.menu.notifyDataChanged();
    }
}
