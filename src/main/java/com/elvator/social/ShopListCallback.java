/*
 * Callback that receives a loaded list of shops as a raw List.
 */
package com.elvator.social;

import java.util.List;

public interface ShopListCallback {
    void onShopsLoaded(List shops);
}
