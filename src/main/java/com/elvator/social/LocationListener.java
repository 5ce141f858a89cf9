/*
 * Receives the full Location built by the province, city and area pickers.
 */
package com.elvator.social;

import com.elvator.social.bean.Location;

public interface LocationListener {
    void onLocationSelected(Location location);
}
