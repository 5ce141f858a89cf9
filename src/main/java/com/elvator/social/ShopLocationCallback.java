/*
 * Applies a location picked for a shop detail page: it writes the province, city and area ids onto
 * the page's shop and updates the setting row that shows the location.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Location;

class ShopLocationCallback implements LocationListener {
    final ShopDetailPage owner;
    final SettingItem target;

    ShopLocationCallback(ShopDetailPage owner, SettingItem target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onLocationSelected(Location location) {
        this.owner.shop.setProvinceid(location.getProvince().getProvinceId());
        this.owner.shop.setCityid(location.getCity().getCityId());
        this.owner.shop.setAreaid(location.getArea().getAreaId());
        // The location text is read back from the shop after the ids are set and stored both as
        // shoparea and as the row value. It is then spoken before the page redraws.
        this.owner.shop.setShoparea(this.owner.shop.getLocation());
        this.target.value = this.owner.shop.getLocation();
        SpeakManager.getInstance().speak(this.target.value);
        this.owner.notifyDataChanged();
    }
}
