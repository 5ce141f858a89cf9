/*
 * Shows a page of sharing channels and starts the one the user picks. loadItems puts a WeChat row
 * first when the WeChat API has been set up and the app is installed, then adds the system share
 * targets passed in. Picking a ShareTarget sends the subject and text to that exact activity. The
 * WeChat row carries a WeChatSendAction that reads this page's subject and text.
 */
package com.elvator.group.wxapi;

import android.content.ComponentName;
import android.content.Intent;

import com.elvator.common.ListItem;
import com.elvator.social.SocialManager;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class ShareChooserMenu extends ListPage
{

    public ShareChooserMenu(CommonListActivity commonlistactivity, List targets, String subject, String shareText)
    {
        super(commonlistactivity);
        this.targets = targets;
        this.shareText = shareText;
        this.subject = subject;
    }

    @Override
    public void onOtherItemClick(ListItem listitem)
    {
        if(listitem instanceof ShareTarget)
        {
            SocialManager.reportEvent(activity, "Share");
            ShareTarget sharetarget = (ShareTarget)listitem;
            // An explicit component makes the chosen app handle the SEND intent directly instead
            // of the system chooser. FLAG_ACTIVITY_NEW_TASK lets it start in its own task.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setComponent(new ComponentName(sharetarget.getPackageName(), sharetarget.getActivityName()));
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        super.onOtherItemClick(listitem);
    }

    @Override
    public void loadItems(List list)
    {
        if(WXShareHelper.wxApi != null && WXShareHelper.wxApi.isWXAppInstalled())
            list.add(new CallbackListItem("\u5206\u4EAB\u5230\u670B\u53CB\u5708", "\u6765\u81EA\u5E94\u7528\u5FAE\u4FE1", new WeChatSendAction(this)));
        list.addAll(targets);
    }

    @Override
    public String getTitle()
    {
        return "\u8BF7\u9009\u62E9\u5206\u4EAB\u6E20\u9053";
    }

    private final List targets;
    final String shareText;
    final String subject;
}
