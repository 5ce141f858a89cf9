/*
 * Entry page for choosing a location: it lists SocialManager.provinces, optionally led by a 不限
 * entry. A tap either returns a province-only Location at once or pushes a CityPickList whose
 * result is chained back through ProvinceCityAreaCallback. locationType is passed unchanged into
 * CityPickList as its area level.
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
 * 省份列表
 */
public class ProvincePickList extends ListPage {

    private final int locationType;
    private final boolean allowUnlimited;
    /**
     * Package-visible so that ProvinceCityAreaCallback can deliver the finished Location.
     */
    final LocationListener listener;

    public ProvincePickList(CommonListActivity activity, int locationType, boolean allowUnlimited, LocationListener listener) {
        super(activity);
        this.listener = listener;
        this.locationType = locationType;
        this.allowUnlimited = allowUnlimited;
    }

    private void showCityPicker(Province province){
        activity.pushPage(new CityPickList(activity, province, locationType, allowUnlimited, new ProvinceCityAreaCallback(this, province)));
    }

    @Override
    public void onOtherItemClick(ListItem listItem) {
        if(listItem instanceof Province){
            final Province province = (Province) listItem;
            // Drilling down needs a level finer than province, a listener and a real province; the
            // 不限 entry with id 0 skips the city page.
            if(locationType > Location.LOC_PROVINCE && listener != null && province.getProvinceId() > 0) {
                showCityPicker(province);
            }
            else if(listener != null){
                activity.finishOrBack();
                // City and area are filled with 不限 entries; for the 不限 province, id 0 gives a city
                // whose father is also 0.
                listener.onLocationSelected(new Location(province, new City(0, "不限", province.getProvinceId()), new Area(0, "不限", 0)));
            }
        }
    }

    @Override
    public void loadItems(List list) {
        // Taken together with the check at 235, a city-level pick always needs a real province.
        if(listener != null && allowUnlimited && locationType != Location.LOC_CITY) { // 当选择级别为城市级别时不提供"不限"省份
            list.add(new Province(0, "不限"));
        }
        list.addAll(SocialManager.provinces);
    }

    @Override
    public String getTitle() {
        return "请选择省份";
    }
}
