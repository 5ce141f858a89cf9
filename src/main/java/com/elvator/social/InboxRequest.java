/*
 * Loads the inbox. validateBody unwraps the content field of a QueryBean and parses it into Letter
 * objects. The success hook then either passes a non-empty list to the LettersCallback or shows
 * the activity a toast saying there are no messages.
 */
package com.elvator.social;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Letter;
import com.elvator.social.bean.QueryBean;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class InboxRequest extends DefaultRequestHandler {
    final Activity activity;
    final LettersCallback callback;
    List letters;

    InboxRequest(LettersCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public boolean validateBody(String body) {
        QueryBean bean = JSON.parseObject(body, QueryBean.class);
        boolean success = bean != null && bean.getContent() != null;
        if (success) {
            // The content is serialised back to JSON text so parseArray can bind each element to
            // Letter.
            letters = JSON.parseArray(bean.getContent().toJSONString(), Letter.class);
            return letters != null;
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        if (!AppUtil.isEmpty(letters)) {
            if (callback != null) {
                callback.onLettersLoaded(letters);
            }
        } else {
            AppUtil.showToast(activity, "您当前没有站内信");
        }
        // Returning true in both branches suppresses the default success toast, whether the
        // callback ran or the empty-inbox toast was shown.
        return true;
    }
}
