/*
 * Handles the reply to NewTopicMenu's publish request: validateBody decides whether the reply is
 * accepted, and the success hook closes the compose page.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

import java.net.HttpURLConnection;

class PostTopicCallback extends DefaultRequestHandler {
    final NewTopicMenu page;
    Token token;

    PostTopicCallback(NewTopicMenu page) {
        this.page = page;
    }

    @Override
    public boolean validateBody(String body) {
        boolean validBody = false;
        // The do/while(false) lets each failed check break straight to the false return. Only a
        // non-empty body that parses into a Token with code 200 counts as valid.
        do {
            if (AppUtil.isEmpty(body)) {
                break;
            }
            DebugLog.debug(body);
            token = JSON.parseObject(body, Token.class);
            if (token == null) {
                break;
            }
            if (token.getCode() != HttpURLConnection.HTTP_OK) {
                break;
            }
            validBody = true;
        } while (false);
        return validBody;
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        AppUtil.showToast(page.activity, "发布新帖成功");
        // Only the content is cleared; the page's title field keeps its value.
        page.content = "";
        page.activity.finishOrBack();
        return true;
    }
}
