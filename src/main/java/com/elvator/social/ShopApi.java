/*
 * Static entry points for the two shop queries. Each builds a RequestDialog with a resource
 * string, sends an id and the default token as headers, and routes the reply through a task that
 * parses it and calls the given callback.
 */
package com.elvator.social;

import android.app.Activity;

import com.elvator.group.R;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.RequestDialog;

public class ShopApi {
    public static void queryShop(Activity activity, int shopId, ShopInfoCallback callback) {
        RequestDialog request = new RequestDialog(activity, R.string.request_query_shop);
        request.addHeader("shopId", String.valueOf(shopId));
        // The token is read from AppConstants.defaultToken when the call is made, so a user must
        // be logged in before either query runs.
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.startRequest(AppUtil.buildUrl("site/post/shopInfo"), new ShopInfoTask(callback));
    }

    public static void queryShops(Activity activity, int otherId, ShopListCallback callback) {
        RequestDialog request = new RequestDialog(activity, R.string.request_query_shops);
        request.addHeader("currentPage", String.valueOf(-1));
        request.addHeader("token", AppConstants.defaultToken.getToken());
        // otherId selects whose shops are listed; ManageShopAction passes the logged-in user's own
        // id.
        request.addHeader("otherId", String.valueOf(otherId));
        request.startRequest(AppUtil.buildUrl("site/post/shopList"), new ShopListTask(callback));
    }
}
