/*
 * Handles a long press for CommonListView. The list's scroll state gets the key first. If it
 * declines, Enter or D-pad center fires the list's long click while an item is selected.
 */
package com.elvator.common.view;

import android.view.KeyEvent;

/**
 * 用于截获特殊按键事件的键盘拦截器
 */
class ListKeyInterceptor implements KeyInterceptor {
    final CommonListView listView;

    public boolean dispatchKey(int keyCode, KeyEvent event) {
        // 如果ScrollState状态存在，则试图交给ScrollState去处理
        boolean result = listView.scrollState != null
                && listView.scrollState.dispatchKey(keyCode, event);
        // 询问ScrollState按键处理失败，检查特殊的按键
        if (!result) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (listView.selectedPosition != -1) {
                        listView.fireLongClick();
                    }
                    break;
            }
        }
        // Reports only the scroll state's result, so a fired long click still returns false.
        return result;
    }

    ListKeyInterceptor(CommonListView view) {
        this.listView = view;
    }
}
