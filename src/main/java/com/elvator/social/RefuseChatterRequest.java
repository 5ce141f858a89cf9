/*
 * Handles the refuse-chatter reply. Success needs a parsed, valid Token. On failure, that token's
 * reportNetworkFail decides whether the failure toast is suppressed; with no token it is not
 * suppressed.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

final class RefuseChatterRequest extends DefaultRequestHandler {
    Token token;

    @Override
    public boolean validateBody(String body) {
        token = JSON.parseObject(body, Token.class);
        return token != null && token.valid();
    }

    @Override
    public boolean shouldSuppressFailureToast() {
        return token != null ? token.reportNetworkFail() : false;
    }
}
