package com.elvator.common.view;

/**
 * 滚动监听器
 */
public interface ScrollListener {
    /**
     * Receives the first and last visible positions.
     */
    public abstract void onScroll(int firstVisiblePosition, int lastVisiblePosition);

}
