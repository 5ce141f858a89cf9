/*
 * Background task that keeps asking the server how many letters are waiting;
 * BlinkLoginActivity.showMainMenu starts it with one URL. doInBackground runs the polling loop on
 * a worker thread and passes each count through publishProgress. onProgressUpdate then runs
 * notifyNewMessages on the UI thread, which announces any rise over the count stored on the
 * logged-in user and stores the new count. The shared token and letterInterval are read on every
 * pass, so logout and setting changes take effect without a restart.
 */
package com.elvator.group;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.elvator.common.CommonUtil;
import com.elvator.common.CommonUtil.EffectType;
import com.elvator.social.bean.Letter;
import com.elvator.social.bean.QueryBean;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.HttpRequest;

import java.util.List;

/**
 * 启动之后,开始循环,判断是否有新的站内信
 *
 */
class MessagePollTask extends AsyncTask {

	final BlinkLoginActivity activity;
	
	MessagePollTask(BlinkLoginActivity activity){
		this.activity = activity;
	}

	/**
	 * Polls until cancelled. While logged out, or when letterInterval is 0 (off), it just rechecks every
	 * 6 seconds. Request failures are logged and the loop continues.
	 */
	protected Boolean pollMessages(String... url) {
	    while (!isCancelled()) {
	    	// 没有登录或已禁止收取则等待下一次再查询
	        if (!AppConstants.defaultToken.isLogin() || AppConstants.letterInterval == 0) {
	        	SystemClock.sleep(6000);
	            continue;
	        }

	        try {
	            DebugLog.debug("[网络] 获取站内信更新............" + url[0]);
	            // Only url[0] is used; the login token is sent as a header on each request.
	            HttpRequest request = HttpRequest.create(url[0]);
	            request.connectTimeout(10000);
	            request.readTimeout(10000);
	            request.header("currentPage", String.valueOf(-1));
	            request.header("token", AppConstants.defaultToken.getToken());

	            if (request.ok()) {
	                String response = request.body();
	                if (!AppUtil.isEmpty(response)) {
	                    DebugLog.debug("[网络]POST BODY " + response);
	                    QueryBean queryBean = JSON.parseObject(response, QueryBean.class);
	                    if (queryBean != null && queryBean.getContent() != null) {
	                        List<Letter> letters = JSON.parseArray(queryBean.getContent().toJSONString(), Letter.class);
	                        // A reply with an empty or missing letter list publishes 0; a reply
	                        // with no content publishes nothing.
	                        publishProgress(new Integer[]{AppUtil.isEmpty(letters) ? 0 : letters.size()});
	                    }
	                }
	            } else {
	                DebugLog.debug("[网络] 获取站内信更新............" + request.ok());
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	
	        // Waits letterInterval seconds in 6-second steps so cancellation is seen quickly. For
	        // example, letterInterval 120 gives 20 sleeps (120 s), and 125 also gives 20, since 125/6
	        // rounds down.
	        for (int i = 1; ; i++) {
	            if (isCancelled()) {
	                break;
	            }
	            // Values from 1 to 5 give no sleep at all, so the next request follows at once.
	            if (AppConstants.letterInterval >= i * 6) {
	                SystemClock.sleep(6000);  // 每次休眠六秒
	            } else {
	                break;
	            }
	        }
	    }
		return true;
	}
	
    protected void notifyNewMessages(Integer... newMessageNo) {
        int messageNo = newMessageNo[0];
        // Compared with the count that loginByToken or the previous poll left on the user.
        int storedNo = AppConstants.defaultToken.getUser()
                .getNewMessageNo();
        DebugLog.debug(" " + messageNo + "   " + storedNo);
        // Only a rise is announced. With 3 stored and 5 fetched, 2 new are spoken; a fetch of 2
        // announces nothing but still stores 2, so a later 4 counts as 2 new.
        if (messageNo - storedNo > 0) {
			CommonUtil.playEffect(EffectType.EFFECT_TYPE_QQ_MSG);
            AppUtil.speakIfEnabled("您有" + (messageNo - storedNo)
                    + "条新信息, 请在站内信中查看");
        }
        AppConstants.defaultToken.getUser().setNewMessageNo(
                newMessageNo[0]);
    }
	
    @Override
    protected Object doInBackground(Object[] params) {
    	// Casts back the String array passed to execute or executeOnExecutor.
    	return pollMessages((String[])params);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
    	notifyNewMessages((Integer[])values);
    }
}
