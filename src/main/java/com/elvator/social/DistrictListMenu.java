/*
 * Lists the areas of one city taken from SocialManager.areas, optionally led by a catch-all entry,
 * and returns the tapped area to the listener.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Area;
import com.elvator.social.bean.City;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class DistrictListMenu extends ListPage
{

    private final AreaSelectListener listener;
    private final City city;
    private final boolean showAll;

    public DistrictListMenu(CommonListActivity activity, City city, boolean showAll, AreaSelectListener listener) {
    	super(activity);
        this.listener = listener;
        this.city = city;
        this.showAll = showAll;
    }

    @Override
    public void onOtherItemClick(ListItem item)
    {
        if((item instanceof Area) && listener != null)
        {
            // Here finishOrBack runs before the listener is notified, the reverse of
            // CareerListMenu's order.
            activity.finishOrBack();
            listener.onAreaSelected((Area)item);
        }
    }

    @Override
    public void loadItems(List ret)
    {
        // The catch-all area carries id 0 and this city's id as its father, like the real
        // districts added below.
        if(listener != null && showAll)
            ret.add(new Area(0, "不限", city.getCityId()));
        // Only the districts belonging to the selected city
        for(Area area : (List<Area>) SocialManager.areas)
        {
            // Areas whose father differs from the city id are skipped, so an empty
            // SocialManager.areas yields at most the catch-all row.
            if(area.getFather() == city.getCityId())
                ret.add(area);
        }
    }

    @Override
    public String getTitle()
    {
        return "请选择区县";
    }
}
