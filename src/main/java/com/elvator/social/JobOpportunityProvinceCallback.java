/*
 * Applies a location picked for the job-opportunity search: it keeps only the province on the
 * menu, then displays and speaks the province name and refreshes the list.
 */
package com.elvator.social;

import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Location;

class JobOpportunityProvinceCallback implements LocationListener
{
    final JobOpportunityProvinceListener listener;

    JobOpportunityProvinceCallback(JobOpportunityProvinceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationSelected(Location loc)
    {
        // Any city part of the location is dropped; only the province feeds the query.
        this.listener.menu.province = loc.getProvince();
        this.listener.menu.provinceItem.value = this.listener.menu.province.getProvince();
        SpeakManager.getInstance().speak(this.listener.menu.provinceItem.value);
        this.listener.menu.notifyDataChanged();
    }
}
