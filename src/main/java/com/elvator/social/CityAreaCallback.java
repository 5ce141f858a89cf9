/*
 * Receives the district chosen under one city, closes the current page and forwards the city
 * together with that district to the listener of the owning CityPickList.
 */
package com.elvator.social;

import com.elvator.social.bean.Area;
import com.elvator.social.bean.City;

class CityAreaCallback implements AreaSelectListener{
    final City city;
    final CityPickList owner;

    CityAreaCallback(CityPickList owner, City city){
        this.owner = owner;
        this.city = city;
    }

    @Override
    public void onAreaSelected(Area area) {
        owner.activity.finishOrBack();
        if(owner.listener != null){
            // An area id of 0 or below is replaced by a fresh 不限 area with id 0 before it is
            // forwarded.
            if(area.getAreaId() > 0) {
                owner.listener.onCityAndAreaSelected(city, area);
            }
            else{
                owner.listener.onCityAndAreaSelected(city, new Area(0, "不限", 0));
            }
        }
    }
}
