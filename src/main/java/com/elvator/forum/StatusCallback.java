/*
 * Receives the status index picked in PostStatusMenu, a Topic status constant.
 */
package com.elvator.forum;

public interface StatusCallback {
    void onStatusSelected(final int status);
}
