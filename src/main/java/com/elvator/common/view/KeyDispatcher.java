/*
 * Sits in front of a view's own key handling. On the first key-down of a new key code it posts a
 * LongPressRunnable, which hands the key to the interceptor after 1200 ms. Every key-up cancels
 * that timer. Both events are then forwarded to the optional OnKeyListener, whose result is
 * returned.
 */
package com.elvator.common.view;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

/**
 * 键盘按键事件调度器，用于发布键盘控制事件
 */
public class KeyDispatcher {

    /** 最后一次被按下的键代码 */
    private int lastKeyCode = -1;
    /** 外部按键监听器 */
    private View.OnKeyListener keyListener;
    /** 特殊按键处理器 */
    KeyInterceptor interceptor;
    /** 用于延时发送长按事件 */
    private Handler handler = new Handler();

    /** 挂起的长按事件 */
    Runnable pendingLongPress;
    /** 长按事件的同步锁 */
    Object lock = new byte[0];

    /**
     * 取消长按事件发送
     */
    private void cancelLongPress() {
        synchronized (lock) {
            if (pendingLongPress != null) {
                handler.removeCallbacks(pendingLongPress);
                pendingLongPress = null;
            }
        }
    }

    public void setKeyListener(View.OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
    }

    public void setInterceptor(KeyInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public boolean handleKeyDown(View view, int keyCode, KeyEvent event) {
        // Repeats carry the same key code, so only the first key-down arms the timer. A different
        // key cancels the previous key's timer.
        if (lastKeyCode != keyCode) {
            cancelLongPress();
            lastKeyCode = keyCode;
            if (interceptor != null) {
                pendingLongPress = new LongPressRunnable(this, keyCode, event);
                handler.postDelayed(pendingLongPress, 1200);
            }
        }
        return keyListener != null && keyListener.onKey(view, keyCode, event);
    }

    public boolean handleKeyUp(View view, int keyCode, KeyEvent event) {
        // Any key-up cancels the pending long press and resets lastKeyCode, even when it is for
        // another key.
        cancelLongPress();
        lastKeyCode = -1;
        return keyListener != null && keyListener.onKey(view, keyCode, event);
    }

}
