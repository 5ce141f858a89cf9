/*
 * Handles the reply to a set-focus request. validateBody logs the body and parses it into a Token.
 * It reports success only for a non-empty body that parses and whose token.valid() is true.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

final class FocusTokenRequest extends DefaultRequestHandler {
    Token token;

    @Override
    public boolean validateBody(String body) {
        DebugLog.debug(body);
        if (!AppUtil.isEmpty(body)) {
            token = JSON.parseObject(body, Token.class);
            return token != null && token.valid();
        }
        return false;
    }
}
