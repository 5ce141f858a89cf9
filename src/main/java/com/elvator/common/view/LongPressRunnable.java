/*
 * The delayed task KeyDispatcher posts on key-down. If it is still the pending long press when it
 * runs, it passes the saved key code and down event to the interceptor and then clears the pending
 * slot.
 */
package com.elvator.common.view;

import android.view.KeyEvent;

class LongPressRunnable implements Runnable {
    public void run() {
        synchronized (dispatcher.lock) {
            // A task that cancelLongPress has removed or replaced fails this check and does
            // nothing.
            if (dispatcher.pendingLongPress == this) {
                // 仅在非空时有效
                if (dispatcher.interceptor != null) {
                    // 调用键拦截器的拦截事件
                    dispatcher.interceptor.dispatchKey(keyCode, keyEvent);
                }
                dispatcher.pendingLongPress = null;
            }
        }
    }

    private final KeyDispatcher dispatcher;
    private final int keyCode;
    private final KeyEvent keyEvent;
    LongPressRunnable(KeyDispatcher dispatcher, int keyCode, KeyEvent event) {
        this.dispatcher = dispatcher;
        this.keyCode = keyCode;
        this.keyEvent = event;
    }
}
