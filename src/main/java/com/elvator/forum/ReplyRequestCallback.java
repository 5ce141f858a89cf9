/*
 * Handles the reply request's response: a body counts as valid only when it parses to a Token with
 * code 200, and success speaks a message and clears the draft reply.
 */
package com.elvator.forum;

import com.alibaba.fastjson.JSON;
import com.elvator.common.SpeakManager;
import com.elvator.forum.bean.Token;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

class ReplyRequestCallback extends DefaultRequestHandler
{
    final TopicThreadMenu owner;
    Token token;
    
    ReplyRequestCallback(final TopicThreadMenu owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean shouldSuppressSuccessToast() {
        // Clearing replyContent makes the next reply dialog open empty; returning true stops the
        // default success toast.
        SpeakManager.getInstance().speakQueuedText("回复成功");
        this.owner.replyContent = "";
        return true;
    }
    
    @Override
    public boolean validateBody(final String s) {
        // An empty body fails straight away, without parsing.
        if (!AppUtil.isEmpty(s)) {
            DebugLog.debug(s);
            this.token = JSON.parseObject(s, Token.class);
            // A token that fails to parse, or any code other than 200, returns false.
            if (this.token != null && this.token.getCode() == 200) {
                return true;
            }
        }
        return false;
    }
}
