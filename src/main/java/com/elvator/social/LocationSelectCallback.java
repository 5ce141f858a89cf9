/*
 * Copies the province, city and area ids of a picked location onto the page's user, then sends the
 * whole profile through saveUserInfo.
 */
package com.elvator.social;

import com.elvator.social.bean.Location;

class LocationSelectCallback implements LocationListener {
	final UserInfoPage owner;

	LocationSelectCallback(UserInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationSelected(Location loc) {
		owner.user.setProvinceid(loc.getProvince().getProvinceId());
		owner.user.setCityid(loc.getCity().getCityId());
		owner.user.setAreaid(loc.getArea().getAreaId());
		owner.saveUserInfo();
	}
}
