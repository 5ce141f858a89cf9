/*
 * Handles a user-info reply. A body that parses to a User counts as success, and the success hook
 * passes that User to the UserCallback. On failure a fixed not-found message goes to
 * AppUtil.speakIfEnabled. Both hooks return true, suppressing the default toasts.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.User;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

final class UserInfoRequest extends DefaultRequestHandler {
    final UserCallback callback;
    User user;

    UserInfoRequest(UserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean validateBody(String body) {
        user = JSON.parseObject(body, User.class);
        return user != null;
    }

    @Override
    public boolean shouldSuppressFailureToast() {
        AppUtil.speakIfEnabled("没有找到符合条件的圈友");
        return true;
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        if (callback != null) {
            callback.onUserLoaded(user);
        }
        return true;
    }
}
