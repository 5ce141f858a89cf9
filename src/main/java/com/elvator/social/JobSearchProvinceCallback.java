/*
 * Stores the province of a picked location on JobSearchMenu, then shows, speaks and redraws the
 * region row's new value.
 */
package com.elvator.social;

import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Location;

class JobSearchProvinceCallback implements LocationListener {
	final JobSearchProvinceListener listener;

	JobSearchProvinceCallback(JobSearchProvinceListener provinceListener) {
		listener = provinceListener;
	}

	@Override
	public void onLocationSelected(Location loc) {
		// Only the province of the location is kept for the search.
		listener.menu.province = loc.getProvince();
		listener.menu.provinceItem.value = listener.menu.province.getProvince();
		SpeakManager.getInstance().speak(listener.menu.provinceItem.value);
		listener.menu.notifyDataChanged();
	}
}
