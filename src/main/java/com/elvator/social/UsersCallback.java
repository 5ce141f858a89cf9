/*
 * Receives the User list from FollowedUsersRequest, which is null when the body was empty.
 */
package com.elvator.social;

import java.util.List;

public interface UsersCallback {
    void onUsersLoaded(List users);
}
