/*
 * Parses letters the same way as InboxRequest. Its success hook passes the list to the callback
 * even when it is empty, shows no toast of its own and suppresses the default success toast.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Letter;
import com.elvator.social.bean.QueryBean;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class LettersRequest extends DefaultRequestHandler {
    List letters;
    final LettersCallback callback;

    LettersRequest(LettersCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean validateBody(String body) {
        QueryBean bean = JSON.parseObject(body, QueryBean.class);
        boolean success = bean != null && bean.getContent() != null;
        if (success) {
            letters = JSON.parseArray(bean.getContent().toJSONString(), Letter.class);
            return letters != null;
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        if (callback != null) {
            callback.onLettersLoaded(letters);
        }
        return true;
    }
}
