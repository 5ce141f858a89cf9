/*
 * Receives WeChat's callback after a share. It hands each incoming intent to its own IWXAPI, which
 * calls onResp with the result. onResp speaks a message for that result and then closes the
 * activity.
 */
package com.elvator.group.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity
    implements IWXAPIEventHandler
{

    public WXEntryActivity()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a later callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq basereq)
    {
    }

    @Override
    public void onResp(BaseResp baseresp)
    {
        DebugLog.debug(baseresp.toString());
        // errCode is compared as a raw int. The values -4, -2 and 0 each get their own spoken
        // message, and every other value gets a general failure message.
        switch(baseresp.errCode)
        {
        case -4:
            AppUtil.speak("\u5206\u4EAB\u5931\u8D25:\u60A8\u9700\u8981\u767B\u9646\u5FAE\u4FE1\u8FDB\u884C\u6388\u6743");
            break;
        case -2:
            AppUtil.speak("\u53D6\u6D88\u5206\u4EAB");
            break;
        case 0:
            AppUtil.speak("\u5206\u4EAB\u6210\u529F");
            break;
        default:
            AppUtil.speak("\u5206\u4EAB\u5931\u8D25");
            break;
        }
        // Finishing on every response leaves no screen behind this callback activity.
        finish();
    }

    private IWXAPI api;
}
