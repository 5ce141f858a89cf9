/*
 * Applies a chosen location to the employment on the detail page, then updates, speaks and redraws
 * the matching setting row.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Location;

class LocationSelectListener implements LocationListener {
	final EmploymentDetailPage page;
	final SettingItem item;

	LocationSelectListener(EmploymentDetailPage page, SettingItem settingItem) {
		this.page = page;
		this.item = settingItem;
	}

	@Override
	public void onLocationSelected(Location location) {
		this.page.employment.setProvinceid(location.getProvince().getProvinceId());
		this.page.employment.setCityid(location.getCity().getCityId());
		this.page.employment.setAreaid(location.getArea().getAreaId());
		// getLocation is read only after the three ids are set, and the same value fills both
		// findcompanyarea and the row.
		this.page.employment.setFindcompanyarea(this.page.employment.getLocation());
		this.item.value = this.page.employment.getLocation();
		SpeakManager.getInstance().speak(this.item.value);
		this.page.notifyDataChanged();
	}
}
