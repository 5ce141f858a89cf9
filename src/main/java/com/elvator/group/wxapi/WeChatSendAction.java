/*
 * Sends the chooser's text to WeChat as a text message when the WeChat row is picked. It reports
 * the event first and speaks a failure message if the SDK refuses the request.
 */
package com.elvator.group.wxapi;

import com.elvator.social.SocialManager;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;

class WeChatSendAction
    implements ItemCallback
{
	final ShareChooserMenu chooser;

	WeChatSendAction(ShareChooserMenu sharechoosermenu)
	{
	    chooser = sharechoosermenu;
	}
	
    @Override
    public void onItemSelected(CallbackListItem listitem)
    {
        SocialManager.reportEvent(chooser.activity, "ShareWeiXin");
        WXTextObject wxtextobject = new WXTextObject();
        // Text longer than 600 chars is cut to its first 600, so a 750-char text loses its last
        // 150. The subject goes into the message description.
        if(chooser.shareText.length() > 600)
            wxtextobject.text = chooser.shareText.substring(0, 600);
        else
            wxtextobject.text = chooser.shareText;
        WXMediaMessage wxmediamessage = new WXMediaMessage();
        wxmediamessage.mediaObject = wxtextobject;
        wxmediamessage.description = chooser.subject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxmediamessage;
        // scene 1: share to the WeChat moments timeline
        req.scene = 1;
        if(!WXShareHelper.wxApi.sendReq(req))
            AppUtil.speak("\u5FAE\u4FE1\u5206\u4EAB\u5931\u8D25..");
    }
}
