/*
 * Checks a letter-reply response by parsing a Token and requiring token.valid(), without keeping
 * the token. On success the hook reports true to the ReplyCallback and returns false, leaving the
 * success toast shown.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

final class ReplyLetterRequest extends DefaultRequestHandler {
    final ReplyCallback callback;

    ReplyLetterRequest(ReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean validateBody(String body) {
        Token token = JSON.parseObject(body, Token.class);
        return token != null && token.valid();
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        if (callback != null) {
            callback.onReplyResult(true);
        }
        return false;
    }
}
