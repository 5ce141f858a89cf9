/*
 * Prepares sharing in two steps. initWeChatApi creates and registers the shared WeChat API object
 * that ShareChooserMenu and WeChatSendAction read, so it must run before either of them.
 * showShareChooser asks the package manager which activities accept a plain-text SEND and wraps
 * each one in a ShareTarget. It then pushes a ShareChooserMenu, or shows a toast when no target
 * could be built.
 */
package com.elvator.group.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.elvator.support.AppUtil;
import com.elvator.support.ui.CommonListActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WXShareHelper
{
    public WXShareHelper()
    {
    }

    private static List queryShareActivities(PackageManager packagemanager, String mimeType)
    {
        // Uses the same action and MIME type as the intent ShareChooserMenu later sends, so every
        // listed target can receive it.
        Intent intent = new Intent("android.intent.action.SEND", null);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType(mimeType);
        return packagemanager.queryIntentActivities(intent, 0);
    }

    public static void initWeChatApi(Context context)
    {
        // The true flag asks the SDK to check the app signature. The result lands in a static
        // field shared by every caller.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void showShareChooser(CommonListActivity commonlistactivity, String subject, String text)
    {
        List targets = new ArrayList();
        PackageManager packagemanager = commonlistactivity.getPackageManager();
        List activities = queryShareActivities(packagemanager, "text/plain");
        if(!AppUtil.isEmpty(activities))
        {
            for(ResolveInfo resolveinfo : (List<ResolveInfo>)activities)
            {
                try
                {
                    // A package that can't be looked up throws here. The catch skips only that
                    // target and the loop goes on.
                    String appName = packagemanager.getPackageInfo(resolveinfo.activityInfo.packageName, 0).applicationInfo.loadLabel(packagemanager).toString();
                    ShareTarget sharetarget = new ShareTarget();
                    sharetarget.setAppName(appName);
                    sharetarget.setPackageName(resolveinfo.activityInfo.packageName);
                    sharetarget.setActivityName(resolveinfo.activityInfo.name);
                    sharetarget.setLabel(resolveinfo.loadLabel(packagemanager).toString());
                    targets.add(sharetarget);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        // When there are no system targets, no page is pushed, so the WeChat row is not offered
        // either.
        if(!AppUtil.isEmpty(targets))
            commonlistactivity.pushPage(new ShareChooserMenu(commonlistactivity, targets, subject, text));
        else
            AppUtil.showToast(commonlistactivity, "\u65E0\u6CD5\u8C03\u7528\u7CFB\u7EDF\u7684\u5206\u4EAB\u529F\u80FD");
    }

    public static IWXAPI wxApi;
}
