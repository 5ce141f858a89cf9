/*
 * Lists the cities that belong to one province. A tap either returns the city with an unlimited
 * area or, when the requested level is finer than a city, pushes a district list whose choice
 * comes back through CityAreaCallback. The listener field is package-visible because that callback
 * reads it.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Area;
import com.elvator.social.bean.City;
import com.elvator.social.bean.Location;
import com.elvator.social.bean.Province;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

/**
 * 城市列表
 */
public class CityPickList extends ListPage {

    final CityAreaListener listener;
    /**
     * Compared with Location.LOC_CITY; any value above it makes a city tap open the district
     * picker.
     */
    private final int areaLevel;
    private final boolean allowUnlimited;
    private final Province province;

    public CityPickList(CommonListActivity activity, Province province, int areaLevel, boolean allowUnlimited, CityAreaListener listener) {
        super(activity);
        this.listener = listener;
        this.province = province;
        this.areaLevel = areaLevel;
        this.allowUnlimited = allowUnlimited;
    }

    private void showAreaPicker(City city){
        activity.pushPage(new DistrictListMenu(activity, city, allowUnlimited, new CityAreaCallback(this, city)));
    }

    @Override
    public void onOtherItemClick(ListItem listItem) {
        if(listItem instanceof City){
            if(areaLevel > Location.LOC_CITY) {
                showAreaPicker((City)listItem);
            }
            else{
                activity.finishOrBack();
                // A city picked at city level always carries an unlimited area with id 0.
                listener.onCityAndAreaSelected((City)listItem, new Area(0, "不限", 0));
            }
        }
    }

    @Override
    public void loadItems(List list) {
        // The extra 不限 entry has city id 0 and this province's id as its father, so it goes
        // through the same click path as real cities.
        if(listener != null && allowUnlimited){
            list.add(new City(0, "不限", province.getProvinceId()));
        }

        // Reads the shared SocialManager.cities list and keeps only cities whose father equals
        // this province's id; for province 5, only cities with father 5 appear.
        for(City city : (List<City>) SocialManager.cities){
            if(city.getFather() == province.getProvinceId()){
                list.add(city);
            }
        }
    }

    @Override
    public String getTitle() {
        return "请选择城市";
    }
}
