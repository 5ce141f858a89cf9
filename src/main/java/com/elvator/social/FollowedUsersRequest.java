/*
 * Parses a reply body into a list of User objects and hands that list to a UsersCallback from the
 * success-toast hook. The hook returns false, so the toast itself is not suppressed.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.User;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class FollowedUsersRequest extends DefaultRequestHandler {
    List users;
    final UsersCallback callback;

    FollowedUsersRequest(UsersCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean validateBody(String body) {
        DebugLog.debug(body);
        if (!AppUtil.isEmpty(body)) {
            users = JSON.parseArray(body, User.class);
        }
        // Every body is accepted, so an empty body leaves users null and the callback then
        // receives null.
        return true;
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        if (callback != null) {
            callback.onUsersLoaded(users);
        }
        return false;
    }
}
