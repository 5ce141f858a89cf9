/*
 * Callback through which a district picker hands back the chosen area.
 */
package com.elvator.social;

import com.elvator.social.bean.Area;

public interface AreaSelectListener
{

    void onAreaSelected(Area area);
}
