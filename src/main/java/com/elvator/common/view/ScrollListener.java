package com.elvator.common.view;

/**
 * 滚动监听器
 */
public interface ScrollListener {
    /**
     * Receives the current item index and the number of visible items.
     */
    public abstract void onScroll(int currentItemIndex, int visibleItemCount);

}
