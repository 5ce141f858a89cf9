/*
 * Receives the User that UserInfoRequest parsed from a user-info reply.
 */
package com.elvator.social;

import com.elvator.social.bean.User;

public interface UserCallback {
    void onUserLoaded(User user);
}
