/*
 * Handles a key held past KeyDispatcher's long-press delay and returns whether it was handled.
 */
package com.elvator.common.view;

import android.view.KeyEvent;

public interface KeyInterceptor {
    public boolean dispatchKey(int keyCode, KeyEvent keyEvent);
}
