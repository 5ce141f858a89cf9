/*
 * Receives a city and an area picked together; ProvinceCityAreaCallback implements it to build a
 * Location.
 */
package com.elvator.social;

import com.elvator.social.bean.Area;
import com.elvator.social.bean.City;

public interface CityAreaListener {
    public void onCityAndAreaSelected(City city, Area area);
}
