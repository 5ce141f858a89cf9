/*
 * Holds one system share destination as a list row: the package and activity that receive the SEND
 * intent, plus the app name and activity label used for display.
 */
package com.elvator.group.wxapi;

import com.elvator.support.AppUtil;
import com.elvator.support.ui.TitledListItem;

public class ShareTarget extends TitledListItem
{

    public ShareTarget()
    {
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String s)
    {
        packageName = s;
    }

    public String getActivityName()
    {
        return activityName;
    }

    public void setActivityName(String s)
    {
        activityName = s;
    }

    public void setAppName(String s)
    {
        appName = s;
    }

    public void setLabel(String s)
    {
        label = s;
    }

    @Override
    protected String getDescription()
    {
        // Prefers the application name. When that is null or empty, the activity label is shown
        // with a different fixed prefix.
        return !AppUtil.isEmpty(appName) ? (new StringBuilder()).append("\u6765\u81EA\u5E94\u7528").append(appName).toString() : (new StringBuilder()).append("\u6765\u81EA").append(label).toString();
    }

    @Override
    protected String getItem()
    {
        return label;
    }

    private String packageName;
    private String activityName;
    private String appName;
    private String label;
}
