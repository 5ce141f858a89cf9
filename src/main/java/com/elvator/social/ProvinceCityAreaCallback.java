/*
 * Final step of the province, city and area chain: when the city page reports a city and an area,
 * it closes the current page. It then builds a Location from the remembered province plus those
 * two values and hands it to the ProvincePickList's listener.
 */
package com.elvator.social;

import com.elvator.social.bean.Area;
import com.elvator.social.bean.City;
import com.elvator.social.bean.Location;
import com.elvator.social.bean.Province;

class ProvinceCityAreaCallback implements CityAreaListener {
    final Province province;
    final ProvincePickList owner;
    ProvinceCityAreaCallback(ProvincePickList pickList, Province province){
        this.owner = pickList;
        this.province = province;
    }

    @Override
    public void onCityAndAreaSelected(City city, Area area) {
        owner.activity.finishOrBack();
        owner.listener.onLocationSelected(new Location(province, city, area));
    }
}
