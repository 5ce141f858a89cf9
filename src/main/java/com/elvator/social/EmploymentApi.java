/*
 * Static helpers that start server requests through RequestDialog, sending every parameter,
 * including the session token, as a request header. Results come back through handler classes that
 * parse the body and hand it to the caller's callback.
 */
package com.elvator.social;

import android.app.Activity;

import com.elvator.group.R;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.RequestDialog;

public class EmploymentApi {

    /**
     * AppConstants.defaultToken must be set before either method runs, because its token is read
     * unconditionally.
     */
    public static void queryEmployment(Activity activity, int employmentId, EmploymentCallback callback)
    {
        RequestDialog requestDialog = new RequestDialog(activity, R.string.request_query_employments);
        requestDialog.addHeader("findcompanyId", String.valueOf(employmentId));
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.startRequest(AppUtil.buildUrl("site/post/findcompanyView"), new EmploymentResponseHandler(callback));
    }
    
    public static void queryMyEmployments(Activity activity, int userId, EmploymentListCallback callback)
    {
        RequestDialog requestDialog = new RequestDialog(activity, R.string.request_query_employments);
        requestDialog.addHeader("currentPage", String.valueOf(-1));
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        // The userId argument goes out as the otherId header.
        requestDialog.addHeader("otherId", String.valueOf(userId));
        requestDialog.startRequest(AppUtil.buildUrl("site/post/myFindcompany"), new EmploymentListResponseHandler(callback));
    }

}
